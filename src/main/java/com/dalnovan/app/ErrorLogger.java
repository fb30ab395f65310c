/*
 * Writes a throwable to the system log at warning level under the tag "Explorer".
 */
package com.dalnovan.app;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "Explorer";

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }

    private ErrorLogger() {
    }
}
