/*
 * No-op MenuListener: it handles no selected item, does nothing on reset, and always returns true
 * when a menu opens.
 */
package com.dalnovan.app;

import android.view.MenuItem;

public class EmptyMenuListener implements MenuListener {
    @Override
    public boolean onItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onReset() {
    }

    @Override
    public boolean onMenuOpen(MenuState state) {
        return true;
    }
}
