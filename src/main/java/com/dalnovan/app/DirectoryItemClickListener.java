package com.dalnovan.app;

import model.FileEntry;
import ui.main.ExplorerPanel;

import android.view.View;
import android.widget.AdapterView;


/**
 * Passes the tapped record to the hosting ExplorerPanel.
 */
class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryFragment fragment;

    DirectoryItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {


        // The host activity must be an ExplorerPanel, or the cast on the next line throws.
        FileEntry file = this.fragment.adapter.getItem(pos);
        ((ExplorerPanel) this.fragment.getActivity()).onFileSelected(file);
    }
}
