package com.dalnovan.app;

import android.content.Intent;

/**
 * The activity's lifecycle calls, forwarded by the screen that owns the callbacks.
 */
public interface ActivityCallbacks {
    void onCreate(Intent intent);

    void onStart();

    void onResume();

    void onStop();

    void handleIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
