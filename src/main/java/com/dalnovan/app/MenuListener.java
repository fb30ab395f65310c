/*
 * Callbacks for item selection, reset and menu opening; two return a boolean.
 */
package com.dalnovan.app;

import android.view.MenuItem;

public interface MenuListener {

    boolean onItemSelected(MenuItem menuItem);

    void onReset();

    boolean onMenuOpen(MenuState menuState);
}
