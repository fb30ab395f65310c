/*
 * Keeps the panel's animating flag true from animation start to end, leaving the container
 * untouched.
 */
package com.dalnovan.app;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;

import android.view.View;

class PanelStateAnimationCallback extends ViewPropertyAnimatorListenerAdapter {

    final SlidingPanel panel;

    PanelStateAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        // PanelToggleClickListener ignores clicks until this reset runs.
        panel.animating = false;
    }

    @Override
    public void onAnimationStart(View view) {
        super.onAnimationStart(view);
        panel.animating = true;
    }

}
