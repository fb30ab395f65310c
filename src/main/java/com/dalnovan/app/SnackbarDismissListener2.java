/*
 * Click listener that closes the snackbar it was built with.
 */
package com.dalnovan.app;

import settings.pin.PinSettings;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarDismissListener2 
	implements View.OnClickListener {

	final PinSettings owner;

	/**
	 * The snackbar that is dismissed on click.
	 */
	final Snackbar snackbar;

	public SnackbarDismissListener2(
		PinSettings owner,
		Snackbar snackbar
	) {
		this.owner = owner;
		this.snackbar = snackbar;
	}

	@Override
	public void onClick(View v) {
		snackbar.dismiss();
	}
}
