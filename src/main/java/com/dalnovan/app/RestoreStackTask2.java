package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.database.Cursor;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import data.storage.entry.PathEntry;

import data.provider.stack.StackUris;


/**
 * Restores the saved folder stack for the host's stack key. The host is marked ready and shows its
 * state again whether or not anything was loaded.
 */
public class RestoreStackTask2 extends AsyncTask<Void, Void, Void> {
    final ExplorerPanel host;
    /**
     * Written on the background thread, so volatile makes the values visible to other threads.
     */
    private volatile boolean external;
    private volatile boolean loaded;

    private RestoreStackTask2(ExplorerPanel host) {
        this.host = host;
    }

    public RestoreStackTask2(ExplorerPanel host, SearchQueryListener searchQueryListener) {
        this(host);
    }

    @Override
    protected Void doInBackground(Void... unused) {
        final String stackKey = ExplorerPanel.getStackKey(host);
        final Cursor cursor = host.getContentResolver().query(StackUris.buildUri(stackKey), null, null, null, null);
        try {
            // With no cursor or no stored row, loaded stays false and the stack is left untouched.
            if (cursor != null && cursor.moveToFirst()) {
                // Any non-zero stored value counts as true.
                external = (cursor.getInt(cursor.getColumnIndex("external")) != 0);
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("stack"));
                ParcelUtils.restoreStack(blob, host.state.stack);
                loaded = true;
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            host.state.stack.reset();
        } finally {
            StreamUtils.closeQuietly(cursor);
        }

        if (loaded) {
            Collection<PathEntry> paths = host.resolver.collectStack(host.state);
            try {
                host.state.stack.load(paths);
                host.state.stack.resolveAll(host.getContentResolver());
            } catch (FileNotFoundException e) {
                host.state.stack.reset();
                loaded = false;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Does nothing once the activity is destroyed.
        if (!host.isDestroyed()) {
            host.state.ready = true;
            host.setState(1);
        }
    }
}
