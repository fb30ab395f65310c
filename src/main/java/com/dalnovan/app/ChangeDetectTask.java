package com.dalnovan.app;

import java.util.TimerTask;

import editor.text.ui.screen.TextEditorActivity;

/**
 * Timer job that marks the editor modified whenever the edit text differs from the original text.
 * The Timer's thread only starts it; the text is read and the menu rebuilt on the UI thread.
 */
public class ChangeDetectTask extends TimerTask {
	
	final TextEditorActivity editor;
	
	public ChangeDetectTask(TextEditorActivity editor){
		this.editor = editor;
	}

	@Override
	public void run() {
		editor.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no original text (the document did not load) there is nothing to save over.
				String original = TextEditorActivity.getOriginalText(editor);
				TextEditorActivity.setModified(editor, original != null && !TextEditorActivity.getEditText(editor).getText().toString().equals(original));
				editor.supportInvalidateOptionsMenu();
			}
		});
	}
}
