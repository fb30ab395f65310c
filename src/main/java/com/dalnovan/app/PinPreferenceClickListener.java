/*
 * Opens the owner's PIN dialog when the PIN preference is tapped.
 */
package com.dalnovan.app;

import settings.pin.PinSettings;

import android.preference.Preference;

public class PinPreferenceClickListener
	implements Preference.OnPreferenceClickListener
{
	final PinSettings owner;

	public PinPreferenceClickListener(PinSettings owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		PinSettings.showPinDialog(owner);
		// Returns false, so the click does not count as handled.
		return false;
	}

}
