/*
 * Refreshes the host's files on a background thread, then on the main thread tells the host about
 * the given uris; SingleUriTask does the same for one uri.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.net.Uri;
import android.os.AsyncTask;


public class MultiUriTask extends AsyncTask<Void, Void, Void> {
    final ExplorerPanel host;
    private final Uri[] uris;

    public MultiUriTask(ExplorerPanel host, Uri... uris) {
        this.host = host;
        this.uris = uris;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        ExplorerPanel.refreshFiles(host);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        ExplorerPanel.notifyUris(host, uris);
    }
}
