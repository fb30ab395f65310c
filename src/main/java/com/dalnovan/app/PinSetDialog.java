/*
 * First step of setting a PIN: the typed PIN goes straight to the owner's savePin and the dialog
 * closes. Cancelling just closes the dialog.
 */
package com.dalnovan.app;

import settings.pin.PinSettings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class PinSetDialog
	extends PinEntryBase {

	final Dialog dialog;

	final PinSettings owner;

	public PinSetDialog(
		PinSettings owner,
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState,
		Dialog dialog
		) {
		super(inflater, container, savedInstanceState);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
		super.onCancel(); 
		dialog.dismiss();
	}

	@Override
	public void onInput(String pin) {
		super.onInput(pin);
		// No check is made here; whatever the base class delivers, including an empty PIN, is
		// passed on.
		PinSettings.savePin(owner, pin);
		dialog.dismiss();
	}

}
