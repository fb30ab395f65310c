/*
 * Dialog button handler that dismisses the dialog and then asks the editor to save its text with
 * the flag true, whichever button was pressed.
 */
package com.dalnovan.app;

import android.content.DialogInterface;

import editor.text.ui.screen.TextEditorActivity;

public class SaveConfirmListener implements DialogInterface.OnClickListener {
	
	final TextEditorActivity editor;
	
	public SaveConfirmListener(TextEditorActivity editor){
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		TextEditorActivity.saveText(editor, true);
	}
}
