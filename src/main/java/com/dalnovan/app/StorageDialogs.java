/*
 * Shows the dialogs for managing network connections on an activity: creating or editing a
 * connection, confirming access before opening storage, and deleting a connection. A confirmed
 * open or delete ends by refreshing either the connection list or the network roots.
 */
package com.dalnovan.app;

import android.support.v7.app.AlertDialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.pora.file.explorer.R;

import provider.contract.ConnectionsContract;
import ui.main.ExplorerPanel;

public class StorageDialogs {
    @SuppressWarnings("unused")
    private StorageOwner owner;

    public StorageDialogs(StorageOwner owner) {
        this.owner = owner;
    }

    /**
     * Opens the connection dialog in edit mode for the connection with this id. The activity must
     * be an ExplorerPanel.
     */
    public void showDialogFor(int connectionId, Activity activity) {
        ExplorerPanel panel = (ExplorerPanel) activity;
        CreateConnectionDialog.showForEdit(panel.getSupportFragmentManager(), connectionId);
    }

    /**
     * Opens the create-connection dialog in the panel's support fragment manager; the activity
     * must be an ExplorerPanel.
     */
    public void showDialog(Activity activity) {
        ExplorerPanel panel = (ExplorerPanel) activity;
        CreateConnectionDialog.show(panel.getSupportFragmentManager());
    }

    /**
     * pathId is handed to ConfirmClickListener as the request code for the access check. The
     * dialog is not cancelable, so the back key cannot close it and one of its two buttons must be
     * chosen.
     */
    public void confirmOpenStorage(int pathId, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(AppConstants.STORAGE_CONFIRM_MESSAGE).
                setCancelable(false)
                .setPositiveButton(R.string.ok,
                        new ConfirmClickListener(this, activity, pathId))
                .setNegativeButton(R.string.cancel, new DismissListener(this));
        DialogShower.show(builder);
    }

    /**
     * Asks first, then deletes the connection with this id and lists the others again.
     */
    public void showDeleteDialog(final int connectionId, final Activity activity) {
        // This dialog is shown directly, while confirmOpenStorage goes through DialogShower.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.delete_connection)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted first. Then an attached ConnectionsFragment rebuilds
                        // its list; when the activity's fragment manager has none, the network
                        // roots are refreshed instead.
                        activity.getContentResolver().delete(ConnectionsContract.buildConnectionUri(connectionId), null, null);
                        ConnectionsFragment fragment = ConnectionsFragment.find(activity.getFragmentManager());
                        if (fragment != null) {
                            fragment.ensureList();
                        } else {
                            openDocumentsStorage(activity);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DismissListener(this))
                .show();
    }

    public void openDocumentsStorage(Activity activity) {
        // The network storage's roots are read again.
        StorageOpener.notifyRootsChanged(activity, StorageOpener.NETWORK_AUTHORITY);
    }
}
