/*
 * Writes the editor's current text back to its document on a background thread. The URI's
 * authority picks the write path: the rooted-storage authority goes through DocumentUtils with a
 * file path, the USB-storage authority through the provider's UsbFile, and any other through the
 * file helper's output stream. Failures set errorMessage. Afterwards, if the editor is still
 * active, saving is cleared and then one of three things happens: the error is shown, the editor
 * closes, or the saved text becomes the new original text.
 */
package com.dalnovan.app;

import android.os.AsyncTask;
import android.provider.DocumentsContract;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileOutputStream;

import android.content.ContentProviderClient;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

import editor.text.ui.screen.TextEditorActivity;
import usb.LocalProvider;

public class SaveTextTask extends AsyncTask<Void, Void, Void> {

	private boolean closeAfterSave;
	final TextEditorActivity editor;
	private String errorMessage;
	private Uri uri;

	public SaveTextTask(TextEditorActivity editor, Uri uri, boolean closeAfterSave) {
		this.editor = editor;
		this.uri = uri;
		this.closeAfterSave = closeAfterSave;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String authority = uri.getAuthority();
		if (authority.equalsIgnoreCase("com.pora.file.explorer.rootedstorage.documents")) {
			if (DocumentUtils.writeText(TextEditorActivity.getFileHelper(editor).getUriPath(uri),
					TextEditorActivity.getEditText(editor).getText().toString()) == null) {
				this.errorMessage = AppConstants.ERROR_WRITE;
			}
		}else if (authority.equalsIgnoreCase("com.pora.file.explorer.usbstorage.documents")){
			ContentProviderClient client = ClientCloser.acquireClient(
					editor.getContentResolver(), "com.pora.file.explorer.usbstorage.documents");
			String documentId = DocumentsContract.getDocumentId(uri);
			UsbFileOutputStream out = null;
			try {
				UsbFile file = ((LocalProvider) client.getLocalContentProvider()).openRemote(documentId);
				out = new UsbFileOutputStream(file);
				// The text is encoded with AppConstants.CHARSET, the same charset LoadTextTask
				// decodes with.
				out.write(TextEditorActivity.getEditText(editor).getText().toString().getBytes(AppConstants.CHARSET));
				out.close();
			} catch (IOException e) {
				errorMessage = e.getLocalizedMessage();
				ErrorLogger.log(e);
			} finally {
				// The stream is closed and the client released whether or not the write worked.
				StreamUtils.closeQuietly(out);
				ClientCloser.closeClient(client);
			}
		}else {
			OutputStream out = TextEditorActivity.getFileHelper(editor).openOutputStream(uri, editor);
			if (out == null) {
				this.errorMessage = AppConstants.ERROR_WRITE;
			} else {
				try {
					out.write(TextEditorActivity.getEditText(editor).getText().toString()
							.getBytes(AppConstants.CHARSET));
					out.close();
				} catch (IOException e) {
					errorMessage = e.getLocalizedMessage();
					ErrorLogger.log(e);
				} finally {
					StreamUtils.closeQuietly(out);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		TextEditorActivity.setSaving(editor, true);
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (ActivityChecker.isActive(editor)) {
			TextEditorActivity.setSaving(editor, false);
			// Success is judged only by errorMessage being empty.
			if (!TextUtils.isEmpty(errorMessage)) {
				editor.showError(errorMessage);
			} else if (closeAfterSave) {
				// With the original text set to null, ChangeDetectTask reports the editor as
				// unmodified while it closes.
				TextEditorActivity.setOriginalText(editor, null);
				editor.finish();
			} else {
				// update after save
				TextEditorActivity.setOriginalText(editor, TextEditorActivity.getEditText(editor).getText().toString());
				TextEditorActivity.setModified(editor, false);
				editor.supportInvalidateOptionsMenu();
			}
		}
	}
}
