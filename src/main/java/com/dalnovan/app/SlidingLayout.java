package com.dalnovan.app;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * The drawer layout of the main screen; it hides an open drawer on request.
 */
public class SlidingLayout extends DrawerLayout {

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only an open drawer can be hidden.
     */
    public boolean canHide(View view) {
        return ((LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY && isDrawerOpen(view);
    }

    public void hide(View view) {
        closeDrawer(view);
    }
}
