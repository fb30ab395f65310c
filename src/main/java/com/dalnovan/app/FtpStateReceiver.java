/*
 * Turns FTP server result broadcasts into UI updates on the owner fragment. A started broadcast
 * shows the running state, while failed and stopped broadcasts show the stopped state. A failed
 * broadcast also puts an error text in the warning view. Any other action is ignored.
 */
package com.dalnovan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FtpStateReceiver extends BroadcastReceiver {

	final FtpServerFragment owner;

	FtpStateReceiver(FtpServerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (FtpIntents.ACTION_STARTED.equals(action)) {

			owner.updateState(true);

		} else if (FtpIntents.ACTION_FAILED.equals(action)) {

			owner.updateState(false);
			// This comes after updateState(false) because that call hides the warning view.
			owner.setTextOrHide(owner.warningView, PrefKeys.SERVER_ERROR);

		} else if (FtpIntents.ACTION_STOPPED.equals(action)) {

			owner.updateState(false);

		}
	}
}
