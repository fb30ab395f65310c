/*
 * Second step of setting a PIN: it checks the typed PIN against the one given at construction. On
 * a match it stores the PIN's hash in default preferences, updates the PIN preference summary and
 * closes the dialog. On a mismatch it shows an error and keeps the dialog open for another try.
 */
package com.dalnovan.app;

import settings.pin.PinSettings;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.base.context.AppContextHolder;
import com.pora.file.explorer.R;

public class PinConfirmDialog
	extends PinEntryBase {

	/**
	 * PIN from the first entry; it must not be null, since equals is called on it.
	 */
	final String expectedPin;

	final Dialog dialog;

	final PinSettings owner;

	public PinConfirmDialog(
		PinSettings owner,
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState,
		String newPin,
		Dialog dialog
		) {
		super(inflater, container, savedInstanceState);
		this.owner = owner;
		this.expectedPin = newPin;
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

		if (expectedPin.equals(pin)) {
			PreferenceManager
				.getDefaultSharedPreferences(
					AppContextHolder.getContext()
						.getApplicationContext())
				.edit()
				.putString(PrefKeys.PIN_HASH, PinSettings.hashPin(owner, pin))
				.apply();

			Preference pref = PinSettings.getPinPreference(owner);
			// apply() updates the in-memory preferences at once, so this read already sees the
			// hash just stored and the summary reflects it.
			pref.setSummary(
				!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(
					AppContextHolder.getContext()
						.getApplicationContext())
					.getString(PrefKeys.PIN_HASH, "")) ? 
							R.string.pin_set : R.string.pin_disabled);

			// An empty PIN can still match; in that case it gets the summary update and dismissal
			// but no "PIN set" message.
			if (pin != null && pin.length() > 0)
			{
				this.owner.showMessage(R.string.pin_set);
				this.setMessage(R.string.pin_set);
			}
			dialog.dismiss();				
		} else {
			this.owner.showError(R.string.pin_mismatch);
			this.setMessage(R.string.pin_mismatch);
		}
	}

}
