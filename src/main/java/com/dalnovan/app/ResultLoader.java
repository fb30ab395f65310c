package com.dalnovan.app;

import android.content.AsyncTaskLoader;
import android.content.Context;

/**
 * A loader that keeps its last result, hands it again on a new start, and lets release free a
 * result once a newer one replaces it or the loader resets.
 */
public abstract class ResultLoader<T> extends AsyncTaskLoader<T> {
    private T result;

    protected ResultLoader(Context context) {
        super(context);
    }

    protected void release(T old) {
    }

    @Override
    public void deliverResult(T data) {
        T old = result;
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data) {
            release(old);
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
            release(result);
        }
        result = null;
    }
}
