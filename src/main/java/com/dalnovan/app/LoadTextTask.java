/*
 * Reads a document into the text editor off the UI thread. The editor is marked loading before the
 * read. Afterwards, if the editor is still active, loading is cleared and one of two things
 * happens: the error message is shown, or the text is stored as the original text and copied into
 * the edit field.
 */
package com.dalnovan.app;

import android.os.AsyncTask;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import editor.text.ui.screen.TextEditorActivity;

public class LoadTextTask extends AsyncTask<Void, Void, StringBuilder> {

	final TextEditorActivity editor;
	private String errorMessage;
	private Uri uri;

	public LoadTextTask(TextEditorActivity editor, Uri uri) {
		this.editor = editor;
		this.uri = uri;
	}

	@Override
	protected StringBuilder doInBackground(Void... params) {
		StringBuilder text = null;
		InputStream in = TextEditorActivity.getFileHelper(editor).openInputStream(uri, editor);
		// When the file helper gives no stream, the read-error constant becomes the message and no
		// reader is built.
		if (in == null) {
			this.errorMessage = AppConstants.ERROR_READ;
		} else {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(in,
						AppConstants.CHARSET));
				text = new StringBuilder();
				String line;
				try {
					// readLine drops each line ending and a newline is added back after every
					// line. So input a, CR LF, b becomes a, LF, b, LF: CR-LF endings are not kept,
					// and a non-empty result always ends with a newline.
					while ((line = br.readLine()) != null) {
						text.append(line);
						text.append('\n');
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					// Part of a document is not shown, so it cannot be saved over the whole.
					text = null;
					errorMessage = e.getLocalizedMessage();
				}
				br.close();
			} catch (Exception e) {
				// Any read or decode failure discards the partial text, so the post step shows the
				// error instead of a truncated document.
				text = null;
				errorMessage = e.getLocalizedMessage();
				ErrorLogger.log(e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						ErrorLogger.log(e);
					}
				}
			}
		}

		return text;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		TextEditorActivity.setLoading(editor, true);
	}

	@Override
	protected void onPostExecute(StringBuilder result) {
		super.onPostExecute(result);
		if (ActivityChecker.isActive(editor)) {
			TextEditorActivity.setLoading(editor, false);
			if (result == null) {
				editor.showError(errorMessage);
			} else {
				try {
					TextEditorActivity.setOriginalText(editor, result.toString());
					result.setLength(0);
					TextEditorActivity.getEditText(editor).setText(TextEditorActivity.getOriginalText(editor));
				} catch (OutOfMemoryError e) {
					editor.showError(e.getLocalizedMessage());
				}
			}
		}
	}
}
