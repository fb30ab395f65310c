/*
 * Tells the fragment's list view that a focusable view is now available.
 */
package com.dalnovan.app;

class ListFocusRunnable implements Runnable {
    final ListContentFragment fragment;

    ListFocusRunnable(ListContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.listView.focusableViewAvailable(this.fragment.listView);
    }
}
