package com.dalnovan.app;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pora.file.explorer.R;

import core.app.base.util.AppContextHolder;

import model.FileEntry;

import ui.browser.BrowserActivity;

/**
 * Creates a document in the current folder in the background. On success it reloads the listing
 * and passes the new uri to the host. On failure it shows a toast.
 */
public class SaveDocumentTask extends AsyncTask<Void, Void, Uri> {
    final BrowserActivity host;
    private final String name;
    private final String mimeType;

    public SaveDocumentTask(BrowserActivity h, String name, String mimeType) {
        host = h;
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    protected void onPreExecute() {
        // Loading is turned off in onPostExecute, whichever way the task ends.
        host.setLoading(true);
    }

    @Override
    protected Uri doInBackground(Void... args) {
        Uri uri = null;
        ContentProviderClient client = null;
        ContentResolver resolver = host.getContentResolver();
        FileEntry current = host.getCurrentEntry();
        try {
            client = AppContextHolder.acquireClient(resolver, current.uri.getAuthority());
            // Any exception leaves uri null, which leads to the save_error toast.
            uri = FileOperations.createDocument(resolver, current.uri, name, mimeType);
        } catch (Exception e) {
            // Don't care
        } finally {
            // The client is closed whether or not creating the document succeeded.
            ClientCloser.close(client);
        }

        // The reload runs only on success and still off the main thread. The listing is refreshed
        // before handleUris runs.
        if (uri != null) {
            BrowserActivity.getFileLoader(host).load(host, BrowserActivity.getState(host), BrowserActivity.getStartPath(host));
        }

        return uri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            BrowserActivity.handleUris(host, new Uri[]{uri});
        } else {
            Toast.makeText(host, R.string.save_error, Toast.LENGTH_SHORT).show();
        }

        host.setLoading(false);
    }
}
