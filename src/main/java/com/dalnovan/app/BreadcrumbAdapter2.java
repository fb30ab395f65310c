/*
 * Lists the host's folder stack for a path spinner, reading entries in reverse index order and
 * showing the start entry's label instead of a folder name for position 0.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import model.FileEntry;


public class BreadcrumbAdapter2 extends BaseAdapter {
    final ExplorerPanel host;

    public BreadcrumbAdapter2(ExplorerPanel host) {
        this.host = host;
    }

    @Override
    public int getCount() {
        // Reads the host's stack on each call rather than keeping a copy.
        return host.state.stack.size();
    }

    @Override
    public Object getItem(int position) {
        return getFolderAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir_title, parent, false);
        }

        TextView title = view.findViewById(android.R.id.title);
        FileEntry folder = getFolderAt(position);
        // Position 0 shows the start entry's label; the folder at that position is looked up but
        // not used for the text.
        if (position == 0) {
            title.setText(host.startEntry().label);
        } else {
            title.setText(folder.name);
        }

        return view;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subdir, parent, false);
        }

        ImageView subdir = view.findViewById(R.id.subdir);
        TextView title = view.findViewById(android.R.id.title);
        FileEntry folder = getFolderAt(position);
        // In the drop-down the subdirectory marker is hidden only for the first row.
        if (position == 0) {
            title.setText(host.startEntry().label);
            subdir.setVisibility(View.GONE);
        } else {
            title.setText(folder.name);
            subdir.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public FileEntry getFolderAt(int position) {
        // Reverses the index: with three entries, position 0 reads index 2 and position 2 reads
        // index 0.
        return host.state.stack.get(host.state.stack.size() - position - 1);
    }
}
