package com.dalnovan.app;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.net.Uri;

import com.pora.file.explorer.R;

import compat.provider.client.util.AppContextHolder;
import documents.FileEntry;

/**
 * Creates a file in the explorer's current directory off the UI thread. The result is the new
 * file's Uri, or null on failure.
 */
class CreateFileTask extends SafeAsyncTask<Void, Void, Uri> {

	final private String displayName, mimeType;
	final ExplorerFragment explorer;

	public CreateFileTask(ExplorerFragment explorer, String displayName,
			String mimeType) {
		this.explorer = explorer;
		this.displayName = displayName;
		this.mimeType = mimeType;
	}

	@Override
	protected Uri doInBackground(Void... params) {
		Uri uri = null;
		ContentResolver resolver = explorer.getContentResolver();
		FileEntry dir = explorer.getCurrentEntry();
		ContentProviderClient client = null;
		try {
			// A provider client is held for the directory's authority while the file is created.
			// The finally block releases it even when creation throws.
			client = AppContextHolder.acquireClient(resolver,
				dir.uri.getAuthority());
			uri = FileOperations.createFile(resolver, dir.uri, displayName, mimeType);
		} catch (Exception e) {
			ErrorLogger.log(e);
		} finally {
			ClientCloser.closeClient(client);
		}
		// The file list is refreshed only after a successful create.
		if (uri != null) {
			ExplorerFragment.refreshFiles(explorer);
		}
		return uri;
	}

	@Override
	protected void onPreExecute() {
		explorer.setProgressVisible(true);
	}

	@Override
	protected void onPostExecute(Uri result) {
		if (ActivityChecker.isActive(explorer)) {
			if (result != null) {
				ExplorerFragment.notifyUris(explorer, new Uri[]{result});
			} else {
				FileEntry current = explorer.getCurrentEntry();
				// A failed create shows save_error only when the explorer has no access to the
				// current entry's parent.
				if (!explorer.hasAccess(current.parent)) {
					explorer.showMessage(R.string.save_error);
				}
			}
			explorer.setProgressVisible(false);
		}
	}
}
