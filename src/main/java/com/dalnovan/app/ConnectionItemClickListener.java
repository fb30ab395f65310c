/*
 * Opens the connection whose row was tapped, rebuilding it from the adapter's cursor at that
 * position.
 */
package com.dalnovan.app;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import network.storage.data.model.StorageConnection;

class ConnectionItemClickListener implements AdapterView.OnItemClickListener {


    final ConnectionsFragment fragment;

    ConnectionItemClickListener(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = fragment.adapter.getCursorAt(position);
        // A null cursor means no row backs this position, so the tap is ignored.
        if (cursor != null) {
            StorageConnection storageConnection = StorageConnection.fromCursor(cursor);
            fragment.openConnection(storageConnection);
        }
    }
}
