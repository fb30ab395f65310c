/*
 * Callback receiving a view and its new left, top, right and bottom bounds.
 */
package com.dalnovan.app;

import android.view.View;

public interface LayoutChangeListener {
    void onLayoutChanged(View view, int left, int top, int right, int bottom);
}
