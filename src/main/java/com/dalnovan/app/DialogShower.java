package com.dalnovan.app;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Base of the dialogs shown through the support fragment manager; also shows a built dialog.
 */
public class DialogShower extends DialogFragment {

    public static void show(AlertDialog.Builder builder) {
        builder.create().show();
    }
}
