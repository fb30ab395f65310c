package com.dalnovan.app;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Shows at most limit rows of the wrapped cursor.
 */
public class RecentsCursor extends CursorWrapper {
    private final int limit;

    public RecentsCursor(Cursor cursor, int limit) {
        super(cursor);
        this.limit = limit;
    }

    @Override
    public int getCount() {
        return Math.min(super.getCount(), limit);
    }
}
