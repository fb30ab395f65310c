/*
 * On click, hands the fragment's current selection to the host panel's save; the button is visible
 * only while a selection exists.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.view.View;

class PickClickListener implements View.OnClickListener {
    final PickFragment fragment;

    PickClickListener(PickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ExplorerPanel.from(this.fragment).save(this.fragment.selected);
    }
}
