package com.dalnovan.app;

import ui.picker.save.activity.FileSaver;

import android.view.View;
import android.widget.AdapterView;

import data.record.FileRecord;

/**
 * Passes the tapped record to the hosting FileSaver.
 */
class DirectoryItemClickListener implements AdapterView.OnItemClickListener {
    final DirectoryFragment fragment;

    DirectoryItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {


        // The host activity must be a FileSaver, or the cast on the next line throws.
        FileRecord file = this.fragment.adapter.getItem(pos);
        ((FileSaver) this.fragment.getActivity()).onFileSelected(file);
    }
}
