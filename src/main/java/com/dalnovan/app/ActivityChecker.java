package com.dalnovan.app;

import android.app.Activity;

public final class ActivityChecker {

    /**
     * False once the activity is finishing or destroyed, when results are no longer shown.
     */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private ActivityChecker() {
    }
}
