/*
 * Animation listener bound to a SlidingPanel: it sets the panel's animating flag when the
 * animation starts, then empties the panel's container and clears the flag when it ends.
 */
package com.dalnovan.app;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;

import android.view.View;

class PanelAnimationCallback extends ViewPropertyAnimatorListenerAdapter {

    final SlidingPanel panel;

    PanelAnimationCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(View view) {
        super.onAnimationEnd(view);
        // The container's child views are removed only once the animation has finished.
        panel.container.removeAllViews();
        panel.animating = false;
    }

    @Override
    public void onAnimationStart(View view) {
        super.onAnimationStart(view);
        panel.animating = true;
    }

}
