package com.dalnovan.app;

import android.net.Uri;
import android.os.AsyncTask;

import ui.browser.BrowserActivity;

/**
 * Reloads the listing off the main thread, then passes all given uris to the host on the main
 * thread.
 */
public class MultiUriTask extends AsyncTask<Void, Void, Void> {
    final BrowserActivity host;
    private final Uri[] uris;

    public MultiUriTask(BrowserActivity h, Uri... data) {
        host = h;
        uris = data;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        BrowserActivity.getFileLoader(host).load(host, BrowserActivity.getState(host), BrowserActivity.getStartPath(host));
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        BrowserActivity.handleUris(host, uris);
    }
}
