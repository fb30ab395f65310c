package com.dalnovan.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of the project's recycler lists.
 */
public class ListItem extends RecyclerView.ViewHolder {
    public ListItem(View itemView) {
        super(itemView);
    }
}
