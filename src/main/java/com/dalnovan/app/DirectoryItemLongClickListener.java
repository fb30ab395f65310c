/*
 * Maps a long-pressed row back to its FileEntry through the fragment's adapter and hands it to the
 * ExplorerPanel for that fragment. The panel's answer is returned, which tells the list whether
 * the press was consumed.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.AdapterView;

import ui.main.ExplorerPanel;

/**
 * A long press offers to move or copy the pressed document.
 */
class DirectoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DirectoryFragment fragment;

    DirectoryItemLongClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
        return ExplorerPanel.from(fragment).onFileLongPressed(fragment.adapter.getItem(pos));
    }
}
