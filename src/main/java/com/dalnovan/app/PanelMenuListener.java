/*
 * Passes menu item selections from a MenuBuilder to the panel's MenuListener, read at call time;
 * menu closing is ignored.
 */
package com.dalnovan.app;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

class PanelMenuListener implements MenuPresenterCallback {

    final SlidingPanel panel;

    PanelMenuListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMenuClosed(MenuBuilder menu) {
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // With no listener set, the selection reports false, meaning not handled.
        return panel.menuListener != null && panel.menuListener.onItemSelected(item);
    }

}
