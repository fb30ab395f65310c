package data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import data.provider.stack.StackUris;

/**
 * The program's own SQLite store: the saved stacks, one row per stack key.
 */
public class ExplorerProvider extends ContentProvider {
    private static final int STATE = 1;
    private static final String TABLE_STATE = "state";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(StackUris.AUTHORITY, StackUris.PATH_STATE + "/*", STATE);
    }

    private DatabaseHelper helper;

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, "explorer.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_STATE + " (key TEXT PRIMARY KEY, stack BLOB, external INTEGER)");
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
        if (match != STATE) {
            throw new UnsupportedOperationException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        check(uri, match);
        return helper.getReadableDatabase().query(TABLE_STATE, projection, "key=?",
                new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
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
        ContentValues row = new ContentValues(values);
        row.put("key", uri.getLastPathSegment());
        helper.getWritableDatabase().insertWithOnConflict(TABLE_STATE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null, false);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        check(uri, match);
        return helper.getWritableDatabase().delete(TABLE_STATE, "key=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Unknown uri " + uri);
    }
}
