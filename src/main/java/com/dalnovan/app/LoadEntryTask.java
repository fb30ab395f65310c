/*
 * Looks up a path entry's document on a background thread. If it is found and the host is still
 * active, the document is pushed onto the panel's directory stack, the stack is flagged changed
 * and the panel is set to state 2.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.net.Uri;

import java.io.FileNotFoundException;

import model.FileEntry;
import data.storage.entry.PathEntry;

public class LoadEntryTask extends AsyncTask<Void, Void, FileEntry> {

	final ExplorerPanel explorer;
	private PathEntry entry;

	public LoadEntryTask(ExplorerPanel explorer,
			PathEntry entry) {
		this.explorer = explorer;
		this.entry = entry;
	}

	@Override
	protected FileEntry doInBackground(Void... params) {
		FileEntry file = null;
		try {
			Uri uri = DocumentsContract.buildDocumentUri(entry.authority, entry.path);
			file = FileEntry.fromUri(explorer.getContentResolver(), uri);
		} catch (FileNotFoundException e) {
			ErrorLogger.log(e);
		}
		return file;
	}

	@Override
	protected void onPostExecute(FileEntry result) {
		if (ActivityChecker.isActive(explorer) && result != null) {
			explorer.state.stack.push(result);
			explorer.state.stackChanged = true;
			explorer.setState(2);
		}
	}
}
