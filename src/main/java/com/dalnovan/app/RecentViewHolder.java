package com.dalnovan.app;

import android.view.View;
import android.widget.TextView;

import model.FileEntry;

/**
 * A recent document: its name and how long ago it changed.
 */
public class RecentViewHolder extends ListItem {
    FileEntry fileInfo;
    final TextView title;
    final TextView date;

    public RecentViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(android.R.id.title);
        date = (TextView) itemView.findViewById(android.R.id.summary);
    }
}
