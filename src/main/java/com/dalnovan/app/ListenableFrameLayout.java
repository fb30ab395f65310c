/*
 * A FrameLayout that reports attach, detach and layout events to at most one listener of each
 * kind. It can also take its elevation from layout attributes.
 */
package com.dalnovan.app;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ListenableFrameLayout extends FrameLayout {


    private AttachStateListener attachStateListener;
    private LayoutChangeListener layoutChangeListener;


    protected ListenableFrameLayout(Context context) {
        this(context, null);
    }

    protected ListenableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.FRAME_ATTRS);
        // Elevation is set only when the attribute is present; otherwise the default is left in
        // place.
        if (array.hasValue(Styleables.FRAME_ELEVATION)) {
            ViewCompat.setElevation(this, array.getDimensionPixelSize(Styleables.FRAME_ELEVATION, 0));
        }
        // The TypedArray must be recycled once it has been read.
        array.recycle();
        // Being clickable means touches on empty areas are consumed here instead of passing to
        // views behind it.
        setClickable(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachStateListener != null) {
            attachStateListener.onAttached(this);
        }
        // Asks for window insets to be sent again now that the view is attached.
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachStateListener != null) {
            attachStateListener.onDetached(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The listener runs after super.onLayout, so the children already have their final
        // positions.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutChangeListener != null) {
            layoutChangeListener.onLayoutChanged(this, left, top, right, bottom);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    void setOnAttachStateChangeListener(AttachStateListener listener) {
        this.attachStateListener = listener;
    }

    void setOnLayoutChangeListener(LayoutChangeListener listener) {
        this.layoutChangeListener = listener;
    }
}
