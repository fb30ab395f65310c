package com.dalnovan.app;

import android.net.Uri;

/**
 * Refreshes the file list in the background, then reports the given Uris on the UI thread. The
 * varargs array may be empty.
 */
public class UriBatchTask extends SafeAsyncTask<Void, Void, Void> {

	private final Uri[] uris;
	final ExplorerFragment explorer;

	public UriBatchTask(ExplorerFragment explorer, Uri...uris) {
		this.explorer = explorer;
		this.uris = uris;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ExplorerFragment.refreshFiles(explorer);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ExplorerFragment.notifyUris(explorer, uris);
	}
}
