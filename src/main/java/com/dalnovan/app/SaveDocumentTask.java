/*
 * Creates a new document with the given name and type in the host's current directory. It
 * refreshes the file list on success and shows an error toast on failure. The host is marked
 * pending from before the background work until the result is handled.
 */
package com.dalnovan.app;

import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

import model.FileEntry;


public class SaveDocumentTask extends AsyncTask<Void, Void, Uri> {
    final ExplorerPanel host;
    private final String name;
    private final String mimeType;

    public SaveDocumentTask(ExplorerPanel host, String name, String mimeType) {
        this.host = host;
        this.name = name;
        this.mimeType = mimeType;
    }

    @Override
    protected void onPreExecute() {
        host.setPending(true);
    }

    @Override
    protected Uri doInBackground(Void... args) {
        Uri uri = null;
        ContentProviderClient client = null;
        ContentResolver resolver = host.getContentResolver();
        FileEntry current = host.getCurrentDirectory();
        try {
            // Any exception here leaves uri null, which onPostExecute reports with a toast; the
            // client is closed in finally on both paths.
            client = ClientCloser.acquireClient(resolver, current.uri.getAuthority());
            uri = DocumentsContract.createDocument(resolver, current.uri, mimeType, name);
        } catch (Exception e) {
            // Don't care
        } finally {
            ClientCloser.closeClient(client);
        }

        // The refresh runs on the background thread, and only when a document was created.
        if (uri != null) {
            ExplorerPanel.refreshFiles(host);
        }

        return uri;
    }

    @Override
    protected void onPostExecute(Uri uri) {
        if (uri != null) {
            ExplorerPanel.notifyUris(host, new Uri[]{uri});
        } else {
            Toast.makeText(host, R.string.save_error, Toast.LENGTH_SHORT).show();
        }

        // Cleared after either outcome, matching onPreExecute.
        host.setPending(false);
    }
}
