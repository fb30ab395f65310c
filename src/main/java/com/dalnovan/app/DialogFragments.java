package com.dalnovan.app;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * The progress dialog of a running operation; hidden while the screen is stopped.
 */
public class DialogFragments extends DialogFragment {
    public static final String TAG = "operation";

    public static Fragment find(FragmentManager fm) {
        return fm.findFragmentByTag(TAG);
    }

    public void start() {
        if (getDialog() != null) {
            getDialog().show();
        }
    }

    public void stop() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }
}
