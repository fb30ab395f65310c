/*
 * Supplies the current Activity to code that holds no direct reference.
 */
package com.dalnovan.app;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
