package com.dalnovan.app;

import android.database.Cursor;

/**
 * What RecentsLoader found: the recent documents, or a null cursor.
 */
public class RecentsResult {
    public Cursor cursor;
}
