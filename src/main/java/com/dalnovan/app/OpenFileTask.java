/*
 * Resolves a path entry to a FileEntry in the background and, on success, pushes it onto the
 * host's folder stack and updates the host's state.
 */
package com.dalnovan.app;

import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;

import data.storage.entry.PathEntry;

import model.FileEntry;


public class OpenFileTask extends AsyncTask<Void, Void, FileEntry> {
    final ExplorerPanel host;

    private PathEntry target;

    public OpenFileTask(ExplorerPanel host, PathEntry entry) {
        this.host = host;
        target = entry;
    }

    @Override
    protected FileEntry doInBackground(Void... unused) {
        FileEntry entry = null;
        // A FileNotFoundException leaves entry null, and onPostExecute then changes nothing.
        try {
            Uri uri = DocumentsContract.buildDocumentUri(target.authority, target.path);
            entry = FileEntry.fromUri(host.getContentResolver(), uri);
        } catch (FileNotFoundException e) {
        }

        return entry;
    }

    @Override
    protected void onPostExecute(FileEntry entry) {
        if (entry != null) {
            // Runs only on success; the stack is pushed and flagged as changed before setState is
            // called.
            host.state.stack.push(entry);
            host.state.stackChanged = true;
            host.setState(2);
        }
    }
}
