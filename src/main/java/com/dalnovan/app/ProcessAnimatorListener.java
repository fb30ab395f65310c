/*
 * Writes each animated integer into HomeFragment.processText as decimal text; the Integer cast
 * holds because the animator uses ofInt.
 */
package com.dalnovan.app;

import android.animation.ValueAnimator;

class ProcessAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeFragment fragment;

    ProcessAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        int value = (Integer) animation.getAnimatedValue();
        this.fragment.processText.setText("" + value);

    }
}
