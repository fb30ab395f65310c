/*
 * Lifecycle callbacks for an activity reached through an ActivityProviderWrapper. Start and stop
 * are passed on to the wrapper, and resume re-enables the shared AdLoader. Create runs
 * handleIntent with the launch intent, then reads the display metrics of the default display.
 */
package com.dalnovan.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

public class StorageActivityCallbacks implements ActivityCallbacks {
    ActivityProviderWrapper activityProvider;

    public StorageActivityCallbacks(ActivityProviderWrapper activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public void onStop() {
        activityProvider.onStop();
    }

    @Override
    public void onStart() {
        activityProvider.onStart();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so ads can load again each time the activity returns to the
        // foreground.
        AdLoader.getInstance().setEnabled(true);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate(Intent intent) {
        handleIntent(intent);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity must return an attached activity by the time onCreate runs, or this chain
        // throws NullPointerException.
        activityProvider.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        resetState();
    }

    private void resetState() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only for request code 3 on API 23 (M) or later, where runtime permission results
        // are delivered.
        if (requestCode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults != null && grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++)
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
