/*
 * Turns a document URI into a path entry through the panel's resolver, off the UI thread. If the
 * host is still active, the panel is marked ready. It then opens the resolved entry, or finishes
 * when nothing resolved.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.net.Uri;

import data.storage.entry.PathEntry;

public class ResolveEntryTask extends AsyncTask<Void, Void, PathEntry> {

	final ExplorerPanel explorer;
	private Uri uri;

	public ResolveEntryTask(ExplorerPanel explorer,
			Uri uri) {
		this.explorer = explorer;
		this.uri = uri;
	}

	@Override
	protected PathEntry doInBackground(Void... params) {
		String path = DocumentsContract.getDocumentId(uri);
		return explorer.resolver.resolve(uri.getAuthority(), path);
	}

	@Override
	protected void onPostExecute(PathEntry entry) {
		if (ActivityChecker.isActive(explorer)) {
			explorer.state.ready = true;
			if (entry != null) {
				explorer.openEntry(entry, true);
			} else {
				explorer.finish();
			}
		}
	}
}
