package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import ui.main.ExplorerPanel;

import android.content.ContentResolver;
import android.os.Bundle;

import java.util.ArrayList;

import com.pora.file.explorer.R;

import model.FileEntry;

/**
 * Copies or moves each item into target, or into the current directory when target is null. A
 * result of true means an error.
 */
public class CopyMoveTask extends AsyncTask<Void, Void, Boolean> {

	final ExplorerPanel explorer;
	private final ArrayList<FileEntry> items;
	private boolean move;
	private final FileEntry target;

	public CopyMoveTask(ExplorerPanel explorer,
			ArrayList<FileEntry> items, FileEntry target,
			boolean move) {
		this.explorer = explorer;
		this.items = items;
		this.target = target;
		this.move = move;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ContentResolver resolver = explorer.getContentResolver();
		FileEntry dir = target == null ? explorer.getCurrentDirectory() : target;
		boolean error = false;
		for (FileEntry src : items) {
			// Items that cannot be copied are skipped and mark the result as an error.
			if(!src.isCopyable()){
				error = true;
				continue;
			}
			try {
				if (move) {
					// A null result from the move or copy is treated as a failure; one failed item
					// keeps the result an error whatever the later items give.
					error |= DocumentsContract.moveDocument(resolver,
						src.uri, DocumentsContract.buildDocumentUri(src.authority, src.parent), dir.uri) == null;
				} else {
					error |= DocumentsContract.copyDocument(resolver,
						src.uri, dir.uri) == null;
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
				error = true;
			}
		}

		Bundle args = new Bundle();
		args.putBoolean(AppConstants.KEY_MOVE, move);
		args.putInt(AppConstants.KEY_COUNT, items.size());
		return Boolean.valueOf(error);
	}

	@Override
	protected void onPreExecute() {
		explorer.setPending(true);
	}

	@Override
	protected void onPostExecute(Boolean error) {
		if (ActivityChecker.isActive(explorer)) {
			if (error) {
				explorer.showMessage(R.string.save_error);
			}
			// When the host is active, the move dialog is dismissed, the FAB shown again, the busy
			// state cleared and the list refreshed on both success and failure.
			MoveDialogFragment.dismiss(explorer.getFragmentManager());
			explorer.updatePanelState();
			explorer.setPending(false);
			explorer.refreshList();
		}
	}
}
