/*
 * Refreshes the panel's files on a background thread, then passes one URI to notifyUris on the UI
 * thread. Both steps are protected methods, so a subclass can replace either one.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.net.Uri;
import android.os.AsyncTask;

public class UriNotifyTask extends AsyncTask<Void, Void, Void> {

	final ExplorerPanel explorer;
	private final Uri uri;

	public UriNotifyTask(ExplorerPanel explorer, Uri uri) {
		this.explorer = explorer;
		this.uri = uri;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return refreshExplorer(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyUrisChanged(result);
	}

	protected Void refreshExplorer(Void... params){
		ExplorerPanel.refreshFiles(explorer);
		return null;
	}

	protected void notifyUrisChanged(Void result){
		ExplorerPanel.notifyUris(explorer, new Uri[]{uri});
	}
}
