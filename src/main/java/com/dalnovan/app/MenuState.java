package com.dalnovan.app;

import android.view.Menu;

/**
 * The menu about to open, for the listener to adjust.
 */
public class MenuState {
    public final Menu menu;

    public MenuState(Menu menu) {
        this.menu = menu;
    }
}
