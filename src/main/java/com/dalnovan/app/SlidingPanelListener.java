package com.dalnovan.app;

import android.view.View;

/**
 * Events of the drawer panel.
 */
public interface SlidingPanelListener {
    void onPanelCollapsed(View panelView);

    void onPanelStateChanged(int state);

    void onPanelExpanded(View panelView);

    void onPanelSlide(View panelView, float slideOffset);
}
