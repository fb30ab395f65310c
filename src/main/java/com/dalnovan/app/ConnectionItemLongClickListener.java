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
        // Returning false tells the list the long press was not consumed.
        return false;
    }
}
