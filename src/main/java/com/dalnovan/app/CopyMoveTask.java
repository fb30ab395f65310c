package com.dalnovan.app;

import android.content.ContentResolver;
import android.os.Bundle;

import java.util.ArrayList;

import com.pora.file.explorer.R;

import documents.FileEntry;

/**
 * Copies or moves each item into target, or into the current directory when target is null. A
 * result of true means an error.
 */
class CopyMoveTask extends SafeAsyncTask<Void, Void, Boolean> {

	final ExplorerFragment explorer;
	private final ArrayList<FileEntry> items;
	private boolean move;
	private final FileEntry target;

	public CopyMoveTask(ExplorerFragment explorer,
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
		FileEntry dir = target == null ? explorer.getCurrentEntry() : target;
		boolean error = false;
		for (FileEntry src : items) {
			// Items that cannot be copied are skipped and mark the result as an error.
			if(!src.isCopyable()){
				error = true;
				continue;
			}
			try {
				if (move) {
					// A null result from the move or copy is treated as a failure.
					error = FileOperations.moveFile(resolver,
						src.uri, null, dir.uri) == null;
				} else {
					error = FileOperations.copyFile(resolver,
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
		explorer.setBusy(true);
	}

	@Override
	protected void onPostExecute(Boolean error) {
		if (ActivityChecker.isActive(explorer)) {
			if (error) {
				explorer.showMessage(R.string.save_error);
			}
			// When the host is active, the move dialog is dismissed, the busy state cleared and
			// the list refreshed on both success and failure.
			MoveDialogFragment.dismiss(explorer.getFragmentManager());
			explorer.setBusy(false);
			explorer.refreshList();
		}
	}
}
