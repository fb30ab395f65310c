/*
 * Screen that controls an FTP server. It shows the shared root's path, username and password, a
 * running or stopped status, the server address, a warning line and a start/stop button. The
 * fragment never runs the server itself: start and stop go out as broadcasts carrying the fragment
 * arguments. Results come back through FtpStateReceiver, and ConnectivityReceiver stops the server
 * when Wi-Fi is lost. Both receivers are registered in onResume and unregistered in onPause, so
 * the views only change while the fragment is resumed. The view fields are bound in onViewCreated,
 * and every other method writes to them afterwards.
 */
package com.dalnovan.app;

import data.storage.entry.PathEntry;
import network.storage.data.model.StorageConnection;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pora.file.explorer.R;

public class FtpServerFragment extends Fragment implements View.OnClickListener {

	private Button actionButton;
	/**
	 * Package-private so that ConnectivityReceiver can clear it.
	 */
	TextView addressView;
	private TextView pathView;
	private TextView usernameView;
	private TextView passwordView;
	/**
	 * Storage entry passed in under the "root" argument; it supplies the path and credentials
	 * shown.
	 */
	private PathEntry serverRoot;
	private TextView statusView;
	/**
	 * Package-private so the two receivers can set or clear it.
	 */
	TextView warningView;

	/**
	 * Copies all fragment arguments, including the "root" entry put by show(), into the stop
	 * broadcast; the same bundle goes with the start broadcast.
	 */
	final void stopServer() {
		Intent intent = new Intent(FtpIntents.ACTION_STOP);
		intent.putExtras(getArguments());
		getActivity().sendBroadcast(intent);
	}

	/**
	 * Null or empty text hides the view with GONE, so it takes no space in the layout; any other
	 * text makes it visible.
	 */
	void setTextOrHide(TextView textView, String text) {
		textView.setText(text);
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	/**
	 * When running, it shows the address from FtpIntents and leaves the warning as it is. When
	 * stopped, it hides both the address and the warning.
	 */
	final void updateState(boolean isRunning) {
		if (isRunning) {
			setTextOrHide(addressView, FtpIntents.getServerAddress(getActivity()));
			statusView.setText(getString(R.string.ftp_status_running));
			actionButton.setText(R.string.stop_ftp);
		} else {
			setTextOrHide(addressView, "");
			setTextOrHide(warningView, "");
			statusView.setText(getString(R.string.ftp_status_not_running));
			actionButton.setText(R.string.start_ftp);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The same instance, with its fields and receivers, is kept when the activity is
		// recreated.
		setRetainInstance(true);
		// Relies on the "root" argument that show() puts; a fragment built without it has no entry
		// to read.
		serverRoot = getArguments().getParcelable("root");
		StorageConnection connection = StorageConnection.create(getActivity(), serverRoot);
		pathView.setText(connection.getPath());
		usernameView.setText(connection.getUsername());
		passwordView.setText(connection.getPassword());
	}

	/**
	 * The outcome depends on the current server state. If running, it stops the server. If stopped
	 * and Wi-Fi is up, it starts it. Otherwise it only shows the no-Wi-Fi warning and sends
	 * nothing. The status text does not change here; it changes when FtpStateReceiver gets the
	 * result broadcast.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.action:
				if (FtpIntents.isServerRunning(getActivity())) {
					stopServer();
				} else if (FtpIntents.isWifiConnected(getActivity())) {
					startServer();
				} else {
					setTextOrHide(warningView, getString(R.string.ftp_no_wifi));
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
		return inf.inflate(R.layout.fragment_server, container, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Built once per fragment instance and reused for every resume/pause pair.
	 */
	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(
			this);

	private BroadcastReceiver stateReceiver = new FtpStateReceiver(
			this);

	@Override
	public void onPause() {
		super.onPause();
		// Must stay paired with the registrations in onResume, since unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(connectivityReceiver);
		getActivity().unregisterReceiver(stateReceiver);
	}

	private void refreshStatus() {
		final boolean isServerRunning = FtpIntents.isServerRunning(getActivity());
		updateState(isServerRunning);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reads the state directly, because broadcasts sent while paused never reached the
		// receivers.
		refreshStatus();

		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		getActivity().registerReceiver(connectivityReceiver, networkFilter);

		IntentFilter ftpFilter = new IntentFilter();
		ftpFilter.addAction(FtpIntents.ACTION_STARTED);
		ftpFilter.addAction(FtpIntents.ACTION_STOPPED);
		ftpFilter.addAction(FtpIntents.ACTION_FAILED);
		getActivity().registerReceiver(stateReceiver, ftpFilter);
	}

	private void startServer() {
		Intent intent = new Intent(FtpIntents.ACTION_START);
		intent.putExtras(getArguments());
		getActivity().sendBroadcast(intent);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		statusView = (TextView) view.findViewById(R.id.status);
		usernameView = (TextView) view.findViewById(R.id.username);
		passwordView = (TextView) view.findViewById(R.id.password);
		pathView = (TextView) view.findViewById(R.id.path);
		addressView = (TextView) view.findViewById(R.id.address);
		warningView = (TextView) view.findViewById(R.id.warning);
		actionButton = (Button) view.findViewById(R.id.action);
		actionButton.setOnClickListener(this);
	}

	/**
	 * Puts the server entry under "root" and replaces the directory container with the new
	 * fragment. commitAllowingStateLoss lets this run after the activity has saved its state, but
	 * the change may then be lost on restore.
	 */
	public static void show(FragmentManager fm, PathEntry server) {
		FtpServerFragment f = new FtpServerFragment();
		Bundle args = new Bundle();
		args.putParcelable("root", server);
		f.setArguments(args);
		FragmentTransaction tr = fm.beginTransaction();
		tr.replace(R.id.container_directory, f);
		tr.commitAllowingStateLoss();
	}
}
