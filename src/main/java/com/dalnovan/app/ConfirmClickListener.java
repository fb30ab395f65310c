/*
 * Positive-button handler for the open-storage dialog. It closes the dialog, then asks
 * ActivityChecker whether access is granted for the request code; only if it is does
 * StorageDialogs have the network roots read again.
 */
package com.dalnovan.app;

import android.app.Activity;
import android.content.DialogInterface;


class ConfirmClickListener implements DialogInterface.OnClickListener {
    final StorageDialogs owner;
    final Activity activity;
    final int requestCode;

    ConfirmClickListener(StorageDialogs owner, Activity activity, int requestCode) {
        this.owner = owner;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (ActivityChecker.checkAccess(activity, requestCode)) {
            owner.openDocumentsStorage(activity);
        }
    }
}
