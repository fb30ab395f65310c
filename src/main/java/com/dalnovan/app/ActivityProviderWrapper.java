/*
 * Delegates getActivity to a wrapped provider and adds start and stop hooks.
 */
package com.dalnovan.app;

import android.app.Activity;

public class ActivityProviderWrapper implements ActivityProvider {
    ActivityProvider activityProvider;

    public ActivityProviderWrapper(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.getActivity();
    }

    /**
     * Has no body; StorageActivityCallbacks calls this and onStart from its matching lifecycle
     * methods.
     */
    public void onStop() {

    }

    public void onStart() {


    }

}
