/*
 * Button handler that only dismisses its dialog; StorageDialogs uses it for its cancel buttons.
 */
package com.dalnovan.app;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final StorageDialogs owner;

    DismissListener(StorageDialogs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
