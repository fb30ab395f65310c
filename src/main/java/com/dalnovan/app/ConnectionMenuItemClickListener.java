/*
 * Passes a popup menu choice to the fragment, together with the list position the popup was opened
 * for.
 */
package com.dalnovan.app;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ConnectionMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final ConnectionsFragment fragment;
    /**
     * This is fixed when the popup opens; the row at that position may have changed since.
     */
    final int position;

    ConnectionMenuItemClickListener(ConnectionsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onPopupItemSelected(item, position);
    }
}
