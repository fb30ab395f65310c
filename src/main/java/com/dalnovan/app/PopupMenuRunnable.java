/*
 * Defers showPopupMenu for a row to a later pass of the message queue, keeping the anchor view and
 * the position captured at click time.
 */
package com.dalnovan.app;

import android.view.View;

class PopupMenuRunnable implements Runnable {


    final ConnectionsFragment fragment;
    final View anchorView;
    final int position;

    PopupMenuRunnable(ConnectionsFragment fragment, View v, int position) {
        this.fragment = fragment;
        anchorView = v;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.showPopupMenu(anchorView, position);
    }
}
