/*
 * Removes a PIN after checking it. The entered PIN is hashed the same way as when it was set and
 * compared with the stored hash. On a match, the hash of an empty PIN is stored, the PIN is shown
 * as disabled and the dialog closes. Otherwise an incorrect-PIN error is shown and the dialog
 * stays open.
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

public class PinRemoveDialog
	extends PinEntryBase {

	final Dialog dialog;

	final PinSettings owner;

	public PinRemoveDialog(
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
	public void onInput(String rawPin) {
		super.onInput(rawPin);
		String enteredPinHash = PinSettings.hashPin(owner, rawPin);
		String storedPinHash = PreferenceManager
			.getDefaultSharedPreferences(
				AppContextHolder.getContext()
					.getApplicationContext())
			.getString(PrefKeys.PIN_HASH, "");
		
		// An empty entered hash matches only an empty or missing stored hash; any other hash must
		// be an equal string.
		boolean matches = TextUtils.isEmpty(enteredPinHash)
			? TextUtils.isEmpty(storedPinHash)
			: enteredPinHash.equals(storedPinHash);

		if (matches) {

			// The base input handler runs a second time here, now with the hash instead of the raw
			// PIN.
			super.onInput(enteredPinHash);

			// Writes the hash of an empty PIN instead of deleting the key.
			PreferenceManager
				.getDefaultSharedPreferences(
					AppContextHolder.getContext()
						.getApplicationContext())
				.edit()
				.putString(PrefKeys.PIN_HASH,
						PinSettings.hashPin(owner, ""))
				.apply();
			Preference pref = PinSettings.getPinPreference(owner);
			pref.setSummary(R.string.pin_disabled);
			this.owner.showMessage(R.string.pin_disabled);
			this.setMessage(R.string.pin_disabled);
			dialog.dismiss();
			return;
		}

		this.owner.showError(R.string.incorrect_pin);
		this.setMessage(R.string.incorrect_pin);
	}

}
