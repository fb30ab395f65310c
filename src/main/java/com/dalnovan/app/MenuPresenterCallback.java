package com.dalnovan.app;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

/**
 * What the FAB menu tells its panel: an item was picked, or the menu closed.
 */
interface MenuPresenterCallback {
    void onMenuClosed(MenuBuilder menu);

    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
