package com.dalnovan.app;

import java.util.TimerTask;

import editor.text.ui.screen.TextEditorActivity;

/**
 * Timer job that marks the editor modified whenever the edit text differs from the original text.
 * It runs on the Timer's thread.
 */
public class ChangeDetectTask extends TimerTask {
	
	final TextEditorActivity editor;
	
	public ChangeDetectTask(TextEditorActivity editor){
		this.editor = editor;
	}

	@Override
	public void run() {
		TextEditorActivity.setModified(editor, !TextEditorActivity.getEditText(editor).getText().toString().equals(TextEditorActivity.getOriginalText(editor)));
		editor.supportInvalidateOptionsMenu();
	}
}
