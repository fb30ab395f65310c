package com.dalnovan.app;

import android.view.View;
import android.widget.AdapterView;

class ConnectionItemLongClickListener implements AdapterView.OnItemLongClickListener {


    final ConnectionsFragment fragment;

    ConnectionItemLongClickListener(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showPopupMenu(view, position);
        // The popup consumes the long press, so the list does not also click the row.
        return true;
    }
}
