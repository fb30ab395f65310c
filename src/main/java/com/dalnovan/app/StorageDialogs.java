package com.dalnovan.app;

import android.support.v7.app.AlertDialog;

import android.app.Activity;

import com.pora.file.explorer.R;

import ui.main.ExplorerPanel;

public class StorageDialogs {
    @SuppressWarnings("unused")
    private StorageOwner owner;

    public StorageDialogs(StorageOwner owner) {
        this.owner = owner;
    }

    /**
     * Opens the connection dialog in edit mode for the entry at position. The activity must be an
     * ExplorerPanel.
     */
    public void showDialogFor(int position, Activity activity) {
        ExplorerPanel ex = (ExplorerPanel) activity;
        CreateConnectionDialog.showForEdit(ex.getSupportFragmentManager(), position);
    }

    public void showDialog(Activity activity) {
        ExplorerPanel ex = (ExplorerPanel) activity;
        CreateConnectionDialog.show(ex.getSupportFragmentManager());
    }

    /**
     * The dialog cannot be cancelled, so the user must pick OK or Cancel. pathId reaches
     * ConfirmClickListener as its request code.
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

    public void openDocumentsStorage(Activity activity) {
        // The authority string selects which documents storage is opened.
        StorageOpener.open(activity, "com.pora.file.explorer.networkstorage.documents");
    }
}
