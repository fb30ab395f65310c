/*
 * Refreshes the host's files on a background thread, then on the main thread tells the host about
 * one uri, wrapped in a single-element array.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.net.Uri;
import android.os.AsyncTask;


public class SingleUriTask extends AsyncTask<Void, Void, Void> {
    final ExplorerPanel host;
    private final Uri uri;

    public SingleUriTask(ExplorerPanel host, Uri uri) {
        this.host = host;
        this.uri = uri;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        ExplorerPanel.refreshFiles(host);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        ExplorerPanel.notifyUris(host, new Uri[]{uri});
    }
}
