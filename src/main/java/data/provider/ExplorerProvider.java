/*
 * Serves two SQLite tables through content uris: saved navigation stacks keyed by a uri segment,
 * and network connection rows. Each call matches the uri against MATCHER and rejects unknown uris
 * through check. For a single-row uri, where builds a key or id clause; otherwise the caller's own
 * selection is used. The database helper is made in onCreate and opened by the first read or
 * write, and creating the database also inserts the predefined FTP server row. Writes send change
 * notices, so cursors registered by query can reload.
 */
package data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Environment;

import java.security.SecureRandom;

import data.provider.stack.StackUris;
import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;

/**
 * The program's own SQLite store: the saved stacks, one row per stack key, and the network
 * connections, the predefined one (this device's FTP server) made with the database.
 */
public class ExplorerProvider extends ContentProvider {
    private static final int STATE = 1;
    private static final int CONNECTIONS = 2;
    private static final int CONNECTION = 3;
    private static final String TABLE_STATE = "state";
    private static final String TABLE_CONNECTIONS = "connections";
    /**
     * Port stored in the predefined connection row that is created with the database.
     */
    public static final int SERVER_PORT = 2121;

    /**
     * Maps stack uris (state/<key>) to STATE, the connection list to CONNECTIONS and a numeric
     * connection id to CONNECTION; anything else gives NO_MATCH.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(StackUris.AUTHORITY, StackUris.PATH_STATE + "/*", STATE);
        MATCHER.addURI(ConnectionsContract.AUTHORITY, ConnectionsContract.PATH_CONNECTIONS, CONNECTIONS);
        MATCHER.addURI(ConnectionsContract.AUTHORITY, ConnectionsContract.PATH_CONNECTIONS + "/#", CONNECTION);
    }

    private DatabaseHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1 of explorer.db; the helper's onCreate runs only when the database does not
            // exist yet.
            super(context, "explorer.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // key is the primary key, which insert relies on to replace an earlier stack saved
            // under the same key.
            db.execSQL("CREATE TABLE " + TABLE_STATE + " (key TEXT PRIMARY KEY, stack BLOB, external INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_CONNECTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                    + " scheme TEXT, type TEXT, path TEXT, host TEXT, port INTEGER, username TEXT, password TEXT,"
                    + " anonymous INTEGER)");
            StorageConnection server = new StorageConnection();
            server.name = "FTP server";
            server.scheme = "ftp";
            server.type = StorageConnection.PREDEFINED_TYPE;
            server.path = Environment.getExternalStorageDirectory().getAbsolutePath();
            server.host = "";
            server.port = SERVER_PORT;
            server.username = "ftp";
            // Gives a six-digit password: nextInt(900000) returns 0 to 899999, so the sum lies
            // between 100000 and 999999.
            server.password = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            db.insert(TABLE_CONNECTIONS, null, server.toContentValues());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static void check(Uri uri, int match) {
        if (match == UriMatcher.NO_MATCH) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
    }

    /**
     * The rows a uri names: a saved stack by key, a connection by id, or the connections that
     * the selection picks.
     */
    private static String[] where(Uri uri, int match) {
        // Returns the clause and its argument as a pair; a state uri ending in home gives
        // {"key=?", "home"}.
        if (match == STATE) {
            return new String[]{"key=?", uri.getLastPathSegment()};
        }
        if (match == CONNECTION) {
            return new String[]{"_id=?", uri.getLastPathSegment()};
        }
        // null tells the caller to use its own selection, which is what happens for the connection
        // list.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        check(uri, match);
        String[] where = where(uri, match);
        // Only STATE reads the stack table; both connection matches read the connections table.
        Cursor cursor = helper.getReadableDatabase().query(match == STATE ? TABLE_STATE : TABLE_CONNECTIONS,
                projection, where != null ? where[0] : selection,
                where != null ? new String[]{where[1]} : selectionArgs, null, null, sortOrder);
        // Registers the cursor for change notices on this uri, which the notifyChange calls in the
        // write methods trigger.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * A stack saved again under its key replaces the earlier row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        check(uri, match);
        if (match != STATE) {
            long id = helper.getWritableDatabase().insert(TABLE_CONNECTIONS, null, values);
            getContext().getContentResolver().notifyChange(ConnectionsContract.buildConnectionsUri(), null, false);
            return ConnectionsContract.buildConnectionUri(id);
        }
        // The values are copied so that adding the key leaves the caller's object unchanged.
        ContentValues row = new ContentValues(values);
        row.put("key", uri.getLastPathSegment());
        // With CONFLICT_REPLACE, a row that already has this key is deleted and the new one is
        // inserted.
        helper.getWritableDatabase().insertWithOnConflict(TABLE_STATE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null, false);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        check(uri, match);
        String[] where = where(uri, match);
        int count = helper.getWritableDatabase().delete(match == STATE ? TABLE_STATE : TABLE_CONNECTIONS,
                where != null ? where[0] : selection, where != null ? new String[]{where[1]} : selectionArgs);
        getContext().getContentResolver().notifyChange(ConnectionsContract.buildConnectionsUri(), null, false);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        // Only a single connection, chosen by id, can be updated here; stacks are rewritten
        // through insert.
        if (match != CONNECTION) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
        int count = helper.getWritableDatabase().update(TABLE_CONNECTIONS, values, "_id=?",
                new String[]{uri.getLastPathSegment()});
        getContext().getContentResolver().notifyChange(ConnectionsContract.buildConnectionsUri(), null, false);
        return count;
    }
}
