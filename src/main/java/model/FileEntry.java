/*
 * Describes one document from a documents provider and moves it between the provider, cursors and
 * parcels. fromUri queries a single document and hands the row to fromCursor. fromCursor reads the
 * standard Document columns by name and rebuilds the document uri from the authority and the
 * document id. The cursor helpers return fallback values for missing columns, so a partial
 * projection still yields an entry. The parcel form writes every field except uri, which
 * createFromParcel rebuilds the same way.
 */
package model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.FileNotFoundException;

/**
 * A document: its authority, document id (path), name, type, size, date and flags, and the
 * document id of its parent where known.
 */
public class FileEntry implements Parcelable {
    public String authority;
    public String path;
    public String name;
    public String mimeType;
    /**
     * Set by callers; fromCursor, and so fromUri, leave it null.
     */
    public String parent;
    public long size;
    public long lastModified;
    public int flags;
    public Uri uri;

    public boolean isDirectory() {
        return Document.MIME_TYPE_DIR.equals(mimeType);
    }

    public boolean isCopyable() {
        return (flags & Document.FLAG_SUPPORTS_COPY) != 0;
    }

    /**
     * Queries the provider for the document; FileNotFoundException when it does not answer.
     */
    public static FileEntry fromUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, null, (Bundle) null, null);
            // A null cursor or an empty result means the provider has no such document.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new FileNotFoundException("Missing details for " + uri);
            }
            return fromCursor(cursor, uri.getAuthority());
        } catch (FileNotFoundException e) {
            // Rethrown as is, so the message above is not wrapped a second time by the catch
            // below.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as the provider throwing, becomes a FileNotFoundException
            // carrying the uri and the cause's text.
            throw new FileNotFoundException(uri + ": " + e);
        } finally {
            // Closed on every path; by this point fromCursor has already copied the values out.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static FileEntry fromCursor(Cursor cursor, String authority) {
        FileEntry entry = new FileEntry();
        entry.authority = authority;
        entry.path = getCursorString(cursor, Document.COLUMN_DOCUMENT_ID);
        entry.name = getCursorString(cursor, Document.COLUMN_DISPLAY_NAME);
        entry.mimeType = getCursorString(cursor, Document.COLUMN_MIME_TYPE);
        entry.size = getCursorLong(cursor, Document.COLUMN_SIZE);
        entry.lastModified = getCursorLong(cursor, Document.COLUMN_LAST_MODIFIED);
        entry.flags = getCursorInt(cursor, Document.COLUMN_FLAGS);
        entry.uri = DocumentsContract.buildDocumentUri(authority, entry.path);
        return entry;
    }

    public static String getCursorString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? null : cursor.getString(index);
    }

    public static long getCursorLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // -1 marks a missing size or date column, which keeps it apart from a real 0.
        return index == -1 ? -1 : cursor.getLong(index);
    }

    /**
     * 0 when the column is missing.
     */
    public static int getCursorInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 ? 0 : cursor.getInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel field for field; uri is left out because the
        // reader rebuilds it.
        dest.writeString(authority);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeString(parent);
        dest.writeLong(size);
        dest.writeLong(lastModified);
        // Written as this.flags because the parameter named flags hides the field.
        dest.writeInt(this.flags);
    }

    public static final Parcelable.Creator<FileEntry> CREATOR = new Parcelable.Creator<FileEntry>() {
        @Override
        public FileEntry createFromParcel(Parcel in) {
            FileEntry entry = new FileEntry();
            entry.authority = in.readString();
            entry.path = in.readString();
            entry.name = in.readString();
            entry.mimeType = in.readString();
            entry.parent = in.readString();
            entry.size = in.readLong();
            entry.lastModified = in.readLong();
            entry.flags = in.readInt();
            entry.uri = DocumentsContract.buildDocumentUri(entry.authority, entry.path);
            return entry;
        }

        @Override
        public FileEntry[] newArray(int size) {
            return new FileEntry[size];
        }
    };
}
