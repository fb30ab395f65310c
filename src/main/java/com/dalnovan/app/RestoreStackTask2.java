package com.dalnovan.app;

import android.database.Cursor;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import storage.root.path.PathEntry;

import provider.state.contract.StackUris;

import ui.browser.BrowserActivity;

/**
 * Restores the saved folder stack for the start path. The host is marked restored and switched to
 * mode 1 whether or not anything was loaded.
 */
public class RestoreStackTask2 extends AsyncTask<Void, Void, Void> {
    final BrowserActivity host;
    /**
     * Written on the background thread, so volatile makes the values visible to other threads.
     */
    private volatile boolean external;
    private volatile boolean loaded;

    private RestoreStackTask2(BrowserActivity h) {
        host = h;
    }

    public RestoreStackTask2(BrowserActivity h, SearchQueryListener searchQueryListener) {
        this(h);
    }

    @Override
    protected Void doInBackground(Void... unused) {
        final String startPath = BrowserActivity.getStartPath(host);
        final Cursor cursor = host.getContentResolver().query(StackUris.keyUri(startPath), null, null, null, null);
        try {
            // With no stored row, loaded stays false and the stack is left untouched.
            if (cursor.moveToFirst()) {
                // Any non-zero stored value counts as true.
                external = (cursor.getInt(cursor.getColumnIndex("external")) != 0);
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("stack"));
                ParcelUtils.readStack(blob, BrowserActivity.getState(host).stack);
                loaded = true;
            }
        } catch (IOException e) {
        } finally {
            StreamUtils.closeQuietly(cursor);
        }

        if (loaded) {
            Collection<PathEntry> paths = BrowserActivity.getEntryResolver(host).resolve(BrowserActivity.getState(host));
            try {
                BrowserActivity.getState(host).stack.restoreEntries(paths);
                BrowserActivity.getState(host).stack.resolveEntries(host.getContentResolver());
            } catch (FileNotFoundException e) {
                BrowserActivity.getState(host).stack.clear();
                loaded = false;
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // Does nothing once the activity is destroyed.
        if (!host.isDestroyed()) {
            BrowserActivity.getState(host).restored = true;
            BrowserActivity.switchMode(host, 1);
        }
    }
}
