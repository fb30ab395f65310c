/*
 * Creates a document with a given name and MIME type in the panel's current directory, on a
 * background thread. The panel is marked pending before the work starts. Afterwards, if the host
 * is still active, a created document's URI goes to notifyUris and pending is cleared.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;
import model.FileEntry;

public class CreateFileTask extends AsyncTask<Void, Void, Uri> {

	final private String displayName, mimeType;
	final ExplorerPanel explorer;

	public CreateFileTask(ExplorerPanel explorer, String displayName,
			String mimeType) {
		this.explorer = explorer;
		this.displayName = displayName;
		this.mimeType = mimeType;
	}

	@Override
	protected Uri doInBackground(Void... params) {
		Uri uri = null;
		ContentResolver resolver = explorer.getContentResolver();
		FileEntry dir = explorer.getCurrentDirectory();
		ContentProviderClient client = null;
		try {
			// The provider client is held while createDocument runs and is released in finally,
			// even when creation throws.
			client = ClientCloser.acquireClient(resolver,
				dir.uri.getAuthority());
			uri = DocumentsContract.createDocument(resolver, dir.uri, mimeType, displayName);
		} catch (Exception e) {
			ErrorLogger.log(e);
		} finally {
			ClientCloser.closeClient(client);
		}
		// The file list is refreshed here on the worker thread, and only after a successful
		// creation.
		if (uri != null) {
			ExplorerPanel.refreshFiles(explorer);
		}
		return uri;
	}

	@Override
	protected void onPreExecute() {
		explorer.setPending(true);
	}

	@Override
	protected void onPostExecute(Uri result) {
		if (ActivityChecker.isActive(explorer)) {
			if (result != null) {
				ExplorerPanel.notifyUris(explorer, new Uri[]{result});
			} else {
				FileEntry current = explorer.getCurrentDirectory();
				// A failure shows the save error only when the panel has no access to the current
				// directory's parent. Otherwise it passes silently.
				if (!explorer.hasAccess(current.parent)) {
					explorer.showMessage(R.string.save_error);
				}
			}
			explorer.setPending(false);
		}
	}
}
