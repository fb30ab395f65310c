/*
 * Handles the positive button of the connection dialog. It builds a StorageConnection from the
 * fields and, if that passes isValid, tests it off the main thread on the executor for the
 * connections authority.
 */
package com.dalnovan.app;

import android.content.DialogInterface;

import com.dalnovan.ui.activity.BaseActivity;

import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;

class ConnectionDialogOkListener implements DialogInterface.OnClickListener {


    final CreateConnectionDialog dialog;

    ConnectionDialogOkListener(CreateConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the hosting activity to be a BaseActivity, since TestConnectionTask uses
        // it for the pending state and the refresh.
        BaseActivity activity = (BaseActivity) this.dialog.getActivity();
        StorageConnection con = this.dialog.buildConnection();
        // Only complete connections are processed.
        if (this.dialog.isValid(con)) {
            // Tests connection on background.
            new TestConnectionTask(this.dialog, activity, con).executeOnExecutor(ExecutorProvider.forAuthority(ConnectionsContract.AUTHORITY));
        }
    }
}
