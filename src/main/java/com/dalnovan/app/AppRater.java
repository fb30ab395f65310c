/*
 * Shows a two-button rate dialog on the given activity. The positive button hands the activity to
 * ActivityChecker.rateApp, which opens the store page. The negative button has no listener, so it
 * only dismisses the dialog.
 */
package com.dalnovan.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.pora.file.explorer.R;

/**
 * The rate dialog: rating opens the app's store page; the other button only closes it.
 */
public class AppRater {
    private static AppRater instance;

    /**
     * Creates the single instance on the first call and returns that same instance afterwards. The
     * context argument is not used.
     */
    public static AppRater getInstance(Context context) {
        if (instance == null) {
            instance = new AppRater();
        }
        return instance;
    }

    public void showRateDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityChecker.rateApp(activity);
                    }
                })
                .setNegativeButton(R.string.not_now, null)
                .show();
    }
}
