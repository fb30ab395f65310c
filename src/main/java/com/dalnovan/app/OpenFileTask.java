package com.dalnovan.app;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileNotFoundException;

import storage.root.path.PathEntry;

import model.FileEntry;

import ui.browser.BrowserActivity;

/**
 * Resolves a root and path pair into an entry and, if it exists, opens it.
 */
public class OpenFileTask extends AsyncTask<Void, Void, FileEntry> {
    final BrowserActivity host;

    private PathEntry target;

    public OpenFileTask(BrowserActivity h, PathEntry entry) {
        host = h;
        target = entry;
    }

    @Override
    protected FileEntry doInBackground(Void... unused) {
        FileEntry entry = null;
        try {
            Uri uri = FileOperations.buildUri(target.root, target.path);
            entry = FileEntry.fromUri(host.getContentResolver(), uri);
        } catch (FileNotFoundException e) {
        }

        return entry;
    }

    @Override
    protected void onPostExecute(FileEntry entry) {
        if (entry != null) {
            // The stack is updated and marked changed before switchMode runs.
            BrowserActivity.getState(host).stack.push(entry);
            BrowserActivity.getState(host).changed = true;
            BrowserActivity.switchMode(host, 2);
        }
    }
}
