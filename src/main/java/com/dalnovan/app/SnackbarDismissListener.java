/*
 * Holds one Snackbar and the text editor it was made for. The editor reference is stored, but a
 * click acts only on the Snackbar.
 */
package com.dalnovan.app;

import android.support.design.widget.Snackbar;
import android.view.View;

import editor.text.ui.screen.TextEditorActivity;

/**
 * Click handler tied to one Snackbar. Each click dismisses it.
 */
public class SnackbarDismissListener implements View.OnClickListener {

	final TextEditorActivity editor;
	final Snackbar snackbar;

	public SnackbarDismissListener(TextEditorActivity editor, Snackbar snackbar) {
		this.editor = editor;
		this.snackbar = snackbar;
	}

	@Override
	public void onClick(View v) {
		snackbar.dismiss();
	}
}
