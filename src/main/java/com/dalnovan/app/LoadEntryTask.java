package com.dalnovan.app;

import android.net.Uri;

import java.io.FileNotFoundException;

import documents.FileEntry;
import roots.model.entry.PathEntry;

/**
 * Resolves a PathEntry to a FileEntry off the UI thread. On success it pushes the entry onto the
 * navigation stack.
 */
public class LoadEntryTask extends SafeAsyncTask<Void, Void, FileEntry> {

	final ExplorerFragment explorer;
	private PathEntry entry;

	public LoadEntryTask(ExplorerFragment explorer,
			PathEntry entry) {
		this.explorer = explorer;
		this.entry = entry;
	}

	@Override
	protected FileEntry doInBackground(Void... params) {
		FileEntry file = null;
		try {
			Uri uri = FileOperations.buildUri(entry.authority, entry.path);
			file = FileEntry.fromUri(explorer.getContentResolver(), uri);
		} catch (FileNotFoundException e) {
			ErrorLogger.log(e);
		}
		return file;
	}

	@Override
	protected void onPostExecute(FileEntry result) {
		// Nothing is pushed if the host is gone or the lookup failed.
		if (ActivityChecker.isActive(explorer) && result != null) {
			explorer.state.stack.push(result);
			explorer.state.stackChanged = true;
			explorer.setState(2);
		}
	}
}
