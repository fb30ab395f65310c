/*
 * Writes each animated integer into HomeFragment.storageText as decimal text; the Integer cast
 * holds because the animator uses ofInt.
 */
package com.dalnovan.app;

import android.animation.ValueAnimator;

class StorageAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeFragment fragment;

    StorageAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        this.fragment.storageText.setText("" + value);
    }
}
