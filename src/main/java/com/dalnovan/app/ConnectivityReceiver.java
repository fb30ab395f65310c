/*
 * Keeps the FTP server screen in step with the network. When the active network is Wi-Fi, it
 * clears the warning. Otherwise it asks the server to stop, shows the stopped state and shows a
 * no-Wi-Fi warning on the owner fragment.
 */
package com.dalnovan.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pora.file.explorer.R;

class ConnectivityReceiver extends BroadcastReceiver {
	final FtpServerFragment owner;

	ConnectivityReceiver(FtpServerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// A null active network, meaning no connection at all, takes the else branch just as a
		// mobile or other non-Wi-Fi network does.
		if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			owner.setTextOrHide(owner.warningView, "");
		} else {
			owner.stopServer();
			owner.updateState(false);
			owner.setTextOrHide(owner.addressView, "");
			// This has to follow updateState(false), which hides the warning view; in the opposite
			// order the warning would be cleared again right away.
			owner.setTextOrHide(owner.warningView, owner.getString(R.string.ftp_no_wifi));
		}
	}
}
