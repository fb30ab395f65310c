/*
 * Works in three steps. onPreExecute marks the activity as pending, doInBackground asks the
 * documents provider to create a directory called name under parent.uri, and onPostExecute clears
 * the pending state and either refreshes the list or shows create_error. Any exception is logged
 * and becomes a null result.
 */
package com.dalnovan.app;

import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;

import com.dalnovan.ui.activity.BaseActivity;
import com.pora.file.explorer.R;

import model.FileEntry;

/**
 * Creates a folder in parent off the main thread; the listing then shows it, or create_error.
 */
class CreateDirTask extends AsyncTask<Void, Void, Uri> {
    final CreateDirDialog fragment;
    final BaseActivity activity;
    private final FileEntry parent;
    private final String name;

    CreateDirTask(CreateDirDialog fragment, BaseActivity activity, FileEntry parent, String name) {
        this.fragment = fragment;
        this.activity = activity;
        this.parent = parent;
        this.name = name;
    }

    @Override
    protected void onPreExecute() {
        activity.setPending(true);
    }

    @Override
    protected Uri doInBackground(Void... params) {
        try {
            return DocumentsContract.createDocument(activity.getContentResolver(), parent.uri,
                    DocumentsContract.Document.MIME_TYPE_DIR, name);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri result) {
        // The task can finish after the activity is finishing or destroyed, and then neither the
        // pending state nor the list is touched.
        if (ActivityChecker.isActive(activity)) {
            activity.setPending(false);
            if (result == null) {
                activity.showError(R.string.create_error);
            } else {
                activity.refreshList();
            }
        }
    }
}
