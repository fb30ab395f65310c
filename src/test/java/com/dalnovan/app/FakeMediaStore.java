/*
 * In-memory SQLite content provider registered under the MediaStore authority, so code reading
 * media collections gets rows a test controls. install registers it through Robolectric, and add
 * puts in a row with a path, the name after its last slash and a size. The kind of each row is the
 * second path segment of the collection URI: insert stores it and query always filters on it.
 * Every cursor query returns is also kept in cursors.
 */
package com.dalnovan.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A MediaStore for the tests: rows put in per kind (images, audio, video, file), queried with the
 * caller's columns and selection.
 */
public class FakeMediaStore extends ContentProvider {
    private SQLiteDatabase db;
    /** Every cursor handed out, so a test can see that its reader closed it. */
    final List<Cursor> cursors = Collections.synchronizedList(new ArrayList<Cursor>());

    static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // create(null) opens a database held only in memory, so each provider instance starts with
        // an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, kind TEXT, _display_name TEXT, title TEXT,"
                + " _data TEXT, _size INTEGER, date_modified INTEGER, date_added INTEGER, album TEXT,"
                + " duration INTEGER, artist TEXT)");
        return true;
    }

    void add(Uri collection, String path, long size) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        // Takes the text after the last slash, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path
        // with no slash is used whole, since lastIndexOf returns -1.
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        values.put("_size", size);
        insert(collection, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's selection is wrapped in brackets after the kind filter, so an OR inside it
        // cannot match rows of another kind.
        String where = "kind=?" + (selection != null ? " AND (" + selection + ")" : "");
        // For an images collection URI whose path segments are "external", "images" and "media",
        // segment 1 gives the kind "images".
        Cursor cursor = db.query("media", projection, where, new String[]{uri.getPathSegments().get(1)}, null, null, sortOrder);
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        values.put("kind", uri.getPathSegments().get(1));
        // Returns the collection URI with the new row id added; SQLiteDatabase.insert gives -1
        // when the insert fails.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("media", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes and updates change nothing and report zero rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
