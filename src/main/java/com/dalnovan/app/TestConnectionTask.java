package com.dalnovan.app;

import android.os.AsyncTask;

import com.dalnovan.ui.activity.BaseActivity;

import network.storage.data.model.StorageConnection;

import remote.ConnectionTester;

/**
 * Tests the connection in a background task, then refreshes the connection list.
 */
class TestConnectionTask extends AsyncTask<Void, Void, Boolean> {

    private final StorageConnection connection;
    private final BaseActivity activity;
    final CreateConnectionDialog dialog;

    public TestConnectionTask(CreateConnectionDialog dialog, BaseActivity activity, StorageConnection conn) {
        this.dialog = dialog;
        this.activity = activity;
        this.connection = conn;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return ConnectionTester.test(activity, connection, dialog.connectionId);
    }

    @Override
    protected void onPreExecute() {
        activity.setPending(true);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.setPending(false);
        // On a failed test nothing is opened or reloaded here.
        if (result) {
            StorageOpener.notifyRootsChanged(activity, StorageOpener.NETWORK_AUTHORITY);
            ConnectionsFragment fragment = ConnectionsFragment.find(activity.getFragmentManager());
            // Null when no connections fragment is attached under its tag; then only the roots are
            // marked changed.
            if (fragment != null) {
                // Reloads connections list view.
                fragment.ensureList();
                // Opens a newly added connection.
                if (dialog.connectionId == 0) {
                    fragment.openConnection(connection);
                }
            }
        }
    }


}
