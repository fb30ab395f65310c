/*
 * Refreshes the panel's files on a background thread, then passes the URIs given at construction
 * to notifyUris on the UI thread. The varargs array may be empty.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import ui.main.ExplorerPanel;

import android.net.Uri;

public class UriBatchTask extends AsyncTask<Void, Void, Void> {

	private final Uri[] uris;
	final ExplorerPanel explorer;

	public UriBatchTask(ExplorerPanel explorer, Uri...uris) {
		this.explorer = explorer;
		this.uris = uris;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ExplorerPanel.refreshFiles(explorer);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		ExplorerPanel.notifyUris(explorer, uris);
	}
}
