package com.dalnovan.app;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.dalnovan.ui.activity.BaseActivity;

import data.storage.entry.PathEntry;

/**
 * Loads the recently changed documents of the primary storage, newest first.
 */
public class RecentsLoader extends AsyncTaskLoader<RecentsResult> {
    private final StorageOpener cache;
    private RecentsResult result;

    public RecentsLoader(Context context, StorageOpener cache, BaseActivity.State state) {
        super(context);
        this.cache = cache;
    }

    @Override
    public RecentsResult loadInBackground() {
        RecentsResult found = new RecentsResult();
        PathEntry storage = cache.getStorageEntry();
        if (storage != null) {
            try {
                found.cursor = getContext().getContentResolver().query(
                        DocumentsContract.buildRecentDocumentsUri(storage.authority, storage.path), null, (Bundle) null, null);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        return found;
    }

    @Override
    public void deliverResult(RecentsResult data) {
        RecentsResult old = result;
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data) {
            StreamUtils.closeQuietly(old.cursor);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
        if (takeContentChanged() || result == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (result != null) {
            StreamUtils.closeQuietly(result.cursor);
        }
        result = null;
    }
}
