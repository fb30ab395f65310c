/*
 * Backs a list of FileEntry rows. setItems replaces the whole list and notifies the view. getView
 * fills the icon, title and summary of an item_file row from the entry at each position.
 */
package com.dalnovan.app;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import java.util.ArrayList;
import java.util.List;

import model.FileEntry;

/**
 * Rows of a folder listing: icon, name, and the size of files.
 */
public class DirectoryAdapter extends BaseAdapter {
    private final DirectoryFragment fragment;
    private List<FileEntry> items = new ArrayList<>();

    public DirectoryAdapter(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(List<FileEntry> items) {
        // A null list is replaced by an empty one, so getCount and getItem never meet a null list.
        this.items = items != null ? items : new ArrayList<FileEntry>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FileEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id only stays valid until setItems swaps the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The icon, title and summary are all set below, so
        // no text or icon from the previous entry remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        // Folders get an empty summary, which clears any size left over from a recycled row. Files
        // show entry.size in the system's short size format.
        FileEntry entry = getItem(position);
        ((ImageView) view.findViewById(android.R.id.icon)).setImageResource(
                entry.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
        ((TextView) view.findViewById(android.R.id.title)).setText(entry.name);
        ((TextView) view.findViewById(android.R.id.summary)).setText(entry.isDirectory() ? ""
                : Formatter.formatFileSize(parent.getContext(), entry.size));
        return view;
    }
}
