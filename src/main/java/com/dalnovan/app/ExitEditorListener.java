/*
 * Dialog button handler that dismisses the dialog and then finishes the text editor activity,
 * whichever button was pressed.
 */
package com.dalnovan.app;

import android.content.DialogInterface;

import editor.text.ui.screen.TextEditorActivity;

public class ExitEditorListener implements DialogInterface.OnClickListener {

	final TextEditorActivity editor;

	public ExitEditorListener(TextEditorActivity editor) {
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		editor.finish();
	}
}
