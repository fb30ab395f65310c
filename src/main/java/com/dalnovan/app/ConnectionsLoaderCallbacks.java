/*
 * Supplies the CursorLoader that queries the connections provider for ConnectionsFragment. It puts
 * each finished cursor into the fragment's adapter, then updates the empty view and reveals the
 * list. The fragment creates it in onActivityCreated before calling restartLoader, so it relies on
 * the adapter and emptyView already being set.
 */
package com.dalnovan.app;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import network.storage.data.model.StorageConnection;

import provider.contract.ConnectionsContract;

class ConnectionsLoaderCallbacks implements LoaderManager.LoaderCallbacks {


    final ConnectionsFragment fragment;

    final Context context;

    ConnectionsLoaderCallbacks(ConnectionsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = ConnectionsContract.buildConnectionsUri();
        String selection = null;
        String[] selectionArgs = null;
        // When predefined connections are not allowed, rows of PREDEFINED_TYPE are filtered out
        // through a bound selection argument.
        if (!ActivityChecker.isPredefinedAllowed(fragment.getActivity())) {
            selection = "type!=? ";
            selectionArgs = new String[]{StorageConnection.PREDEFINED_TYPE};
        }
        CursorLoader loader = new CursorLoader(context, uri,
                null, selection, selectionArgs, null);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears existing cursor reference on adapter.
        fragment.adapter.swapCursor(null);
    }


    public void onCursorLoaded(Loader<Cursor> loader, Cursor newData) {

        // Bails if fragment is not added to activity.
        if (!fragment.isAdded()) return;

        // If the fragment is not added, the earlier return skips this step, so that cursor never
        // reaches the adapter.
        fragment.adapter.swapCursor(newData);


        // Shows the empty view when there are no connections.
        fragment.emptyView.setVisibility(fragment.adapter.isEmpty() ? View.VISIBLE : View.GONE);

        // Shows list with animation.
        if (fragment.isResumed()) {
            // The list animates in only while the fragment is resumed; otherwise it appears at
            // once.
            fragment.setContentShownAnimated(true);
        } else {
            fragment.setContentShownNoAnimation(true);
        }
    }

}
