package com.dalnovan.app;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * The drawer layout of the main screen; it reports its drawer's events as panel events.
 */
public class SlidingLayout extends DrawerLayout {

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelListener(final SlidingPanelListener listener) {
        addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                listener.onPanelSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                listener.onPanelExpanded(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                listener.onPanelCollapsed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                listener.onPanelStateChanged(newState);
            }
        });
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
