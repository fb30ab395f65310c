/*
 * Queries the recent-documents uri of the primary storage root in the background. The returned
 * RecentsResult keeps a null cursor when that root is missing or the query fails. ResultLoader
 * calls release to close a cursor once a newer result or a reset replaces it.
 */
package com.dalnovan.app;

import android.content.Context;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.dalnovan.ui.activity.BaseActivity;

import data.storage.entry.PathEntry;

/**
 * Loads the recently changed documents of the primary storage, newest first.
 */
public class RecentsLoader extends ResultLoader<RecentsResult> {
    private final StorageOpener cache;

    public RecentsLoader(Context context, StorageOpener cache, BaseActivity.State state) {
        super(context);
        this.cache = cache;
    }

    @Override
    public RecentsResult loadInBackground() {
        RecentsResult found = new RecentsResult();
        // This is null when the local provider lists no primary root, and the result then has no
        // cursor.
        PathEntry storage = cache.getStorageEntry();
        if (storage != null) {
            try {
                found.cursor = getContext().getContentResolver().query(
                        DocumentsContract.buildRecentDocumentsUri(storage.authority, storage.path), null, (Bundle) null, null);
            } catch (Exception e) {
                // Failures are logged rather than thrown, so the caller gets an empty result
                // instead of an error.
                ErrorLogger.log(e);
            }
        }
        return found;
    }

    @Override
    protected void release(RecentsResult old) {
        StreamUtils.closeQuietly(old.cursor);
    }
}
