/*
 * Holds one row of the connections table and converts it both ways: fromCursor reads a row by
 * column name, and toContentValues builds the values for an insert or update. fromId and create
 * run a query through the content resolver and pass the cursor to first, which reads the first row
 * and closes the cursor. normalize cleans typed input, and createRemote turns the stored settings
 * into a RemoteConnection client. getSummary and getStatusCode tell the predefined server row
 * apart from custom ones.
 */
package network.storage.data.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.DocumentsContract;

import com.dalnovan.app.RemoteConnection;
import com.dalnovan.app.StreamUtils;

import data.storage.entry.PathEntry;
import model.FileEntry;
import provider.contract.ConnectionsContract;

/**
 * A stored network connection. The predefined one holds this device's FTP server: the folder it
 * serves (path), its port, user and password.
 */
public class StorageConnection {
    public static final String PREDEFINED_TYPE = "predefined";
    public static final String CUSTOM_TYPE = "custom";

    public int id;
    public String name;
    public String scheme;
    public String type;
    public String path;
    public String host;
    public int port;
    public String username;
    public String password;
    public boolean anonymous;
    /**
     * Every connection is shown as a folder.
     */
    public final String mimeType = DocumentsContract.Document.MIME_TYPE_DIR;

    public static StorageConnection fromCursor(Cursor cursor) {
        StorageConnection connection = new StorageConnection();
        // _id is read here but not written by toContentValues, because the database assigns it.
        connection.id = FileEntry.getCursorInt(cursor, "_id");
        connection.name = FileEntry.getCursorString(cursor, ConnectionsContract.NAME);
        connection.scheme = FileEntry.getCursorString(cursor, ConnectionsContract.SCHEME);
        connection.type = FileEntry.getCursorString(cursor, ConnectionsContract.TYPE);
        connection.path = FileEntry.getCursorString(cursor, ConnectionsContract.PATH);
        connection.host = FileEntry.getCursorString(cursor, ConnectionsContract.HOST);
        connection.port = FileEntry.getCursorInt(cursor, ConnectionsContract.PORT);
        connection.username = FileEntry.getCursorString(cursor, ConnectionsContract.USERNAME);
        connection.password = FileEntry.getCursorString(cursor, ConnectionsContract.PASSWORD);
        // Stored as an integer where nonzero means anonymous; a missing column reads as 0, so it
        // gives false.
        connection.anonymous = FileEntry.getCursorInt(cursor, ConnectionsContract.ANONYMOUS) != 0;
        return connection;
    }

    /**
     * The stored row with this id, or null.
     */
    public static StorageConnection fromId(Context context, int id) {
        return first(context.getContentResolver().query(ConnectionsContract.buildConnectionUri(id),
                null, null, null, null));
    }

    private static StorageConnection first(Cursor cursor) {
        try {
            // Returns null for a null cursor or a query with no rows.
            return cursor != null && cursor.moveToFirst() ? fromCursor(cursor) : null;
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
    }

    /**
     * The connection of this device's FTP server, which the server root shows and serves.
     */
    public static StorageConnection create(Context context, PathEntry root) {
        // Picks the first row whose type column equals PREDEFINED_TYPE.
        return first(context.getContentResolver().query(ConnectionsContract.buildConnectionsUri(), null,
                ConnectionsContract.TYPE + "=?", new String[]{PREDEFINED_TYPE}, null));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ConnectionsContract.NAME, name);
        values.put(ConnectionsContract.SCHEME, scheme);
        values.put(ConnectionsContract.TYPE, type);
        values.put(ConnectionsContract.PATH, path);
        values.put(ConnectionsContract.HOST, host);
        values.put(ConnectionsContract.PORT, port);
        values.put(ConnectionsContract.USERNAME, username);
        values.put(ConnectionsContract.PASSWORD, password);
        // Written as 1 or 0, to match how fromCursor reads it back.
        values.put(ConnectionsContract.ANONYMOUS, anonymous ? 1 : 0);
        return values;
    }

    /**
     * Trims the typed values; an empty path is the server's top folder.
     */
    public void normalize() {
        name = name == null ? null : name.trim();
        host = host == null ? null : host.trim();
        username = username == null ? null : username.trim();
        // A null path, an empty one or one of only spaces becomes "/"; any other path is kept
        // untrimmed, and the password is never trimmed.
        if (path == null || path.trim().isEmpty()) {
            path = "/";
        }
    }

    /**
     * A client that logs in as this connection's user, or anonymously; null for an unknown scheme.
     */
    public RemoteConnection createRemote() {
        // An anonymous login uses the user name anonymous instead of the stored user name and
        // password.
        return RemoteConnection.create(scheme, host, port, anonymous ? "anonymous" : username, anonymous ? "" : password);
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getName() {
        return name;
    }

    public String getScheme() {
        return scheme;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public String getTitle() {
        return name;
    }

    public String getSummary() {
        return PREDEFINED_TYPE.equals(type) ? path : scheme + "://" + host + ":" + port + path;
    }

    /**
     * 1 for the predefined connection, 0 for the others.
     */
    public int getStatusCode() {
        // Lets callers tell the server row apart without comparing type strings.
        return PREDEFINED_TYPE.equals(type) ? 1 : 0;
    }
}
