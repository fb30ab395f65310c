package com.dalnovan.app;

import android.net.Uri;
import android.os.AsyncTask;

import ui.browser.BrowserActivity;

/**
 * Reloads the listing off the main thread, then passes the one uri to the host as a single-element
 * array.
 */
public class SingleUriTask extends AsyncTask<Void, Void, Void> {
    final BrowserActivity host;
    private final Uri uri;

    public SingleUriTask(BrowserActivity h, Uri data) {
        host = h;
        uri = data;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        BrowserActivity.getFileLoader(host).load(host, BrowserActivity.getState(host), BrowserActivity.getStartPath(host));
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        BrowserActivity.handleUris(host, new Uri[]{uri});
    }
}
