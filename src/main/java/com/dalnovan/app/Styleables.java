/*
 * Holds the attribute array with only elevation in it, and that attribute's index within the
 * array.
 */
package com.dalnovan.app;

/**
 * Attributes that ListenableFrameLayout reads.
 */
final class Styleables {
    static final int[] FRAME_ATTRS = {android.R.attr.elevation};
    static final int FRAME_ELEVATION = 0;

    private Styleables() {
    }
}
