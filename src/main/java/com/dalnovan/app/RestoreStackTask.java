/*
 * Restores the panel's directory stack in the background, then marks the panel ready and sets
 * state 1. A saved stack is looked up by the panel's stack key in the stack provider, and its
 * entries are loaded and resolved. If no stack was saved, only the start entry is pushed.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import com.dalnovan.ui.activity.BaseActivity;

import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

import model.FileEntry;
import data.storage.entry.PathEntry;
import data.provider.stack.StackUris;

public class RestoreStackTask extends
		AsyncTask<Void, Void, Void> {

	final ExplorerPanel explorer;
	/**
	 * These flags are set in doInBackground and read in onPostExecute.
	 */
	private volatile boolean external;
	private volatile boolean restored;

	public RestoreStackTask(ExplorerPanel explorer) {
		this.explorer = explorer;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String stackKey = ExplorerPanel.getStackKey(explorer);
		Cursor c = explorer.getContentResolver()
				.query(StackUris.buildUri(stackKey), null, null, null, null);
		try {
			if (c != null && c.moveToFirst()) {
				external = c.getInt(c.getColumnIndex("external")) != 0;
				ParcelUtils.restoreStack(c.getBlob(c.getColumnIndex("stack")),
						explorer.state.stack);
				restored = true;
			}
		} catch (IOException e) {
			ErrorLogger.log(e);
			explorer.state.stack.reset();
		} finally {
			StreamUtils.closeQuietly(c);
		}

		// A restored stack is rebuilt from the path entries the resolver collects from the state.
		// A FileNotFoundException while resolving empties the stack and clears restored, so the
		// panel never keeps a partly resolved stack.
		if (restored) {
			Collection<PathEntry> entries = explorer.resolver
					.collectStack(explorer.state);
			try {
				explorer.state.stack.load(entries);
				explorer.state.stack
						.resolveAll(explorer.getContentResolver());
			} catch (FileNotFoundException e) {
				ErrorLogger.log(e);
				explorer.state.stack.reset();
				restored = false;
			}
		} else {
			// Without a saved stack, the start entry is pushed only when it resolves to a file.
			// Otherwise the stack is left as it was.
			PathEntry entry = explorer.startEntry();
			if (entry != null) {
				Uri uri = DocumentsContract.buildDocumentUri(entry.authority, entry.path);
				try {
					FileEntry file = FileEntry.fromUri(
							explorer.getContentResolver(), uri);
					if (file != null) {
						explorer.state.stack.push(file);
						explorer.state.stackChanged = true;
					}
				} catch (FileNotFoundException e) {
                    e.printStackTrace();
					ErrorLogger.log(e);
				}
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (ActivityChecker.isActive(explorer)) {
			explorer.state.ready = true;

			// the outcome of these checks is currently not used
			if (!restored) {
			}
			if (PreferenceUtils.getFlag(PreferenceUtils.KEY_FLAG, explorer.state.prefKey)) {
			}
			if (external && explorer.state.mode != BaseActivity.MODE_GET_CONTENT && explorer.state.mode == BaseActivity.MODE_BROWSE) {
			}

			explorer.setState(1);
		}
	}
}
