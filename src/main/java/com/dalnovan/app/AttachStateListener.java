/*
 * Receives a view when it is attached, and again when it is detached.
 */
package com.dalnovan.app;

import android.view.View;

public interface AttachStateListener {
    void onAttached(View view);

    void onDetached(View view);
}
