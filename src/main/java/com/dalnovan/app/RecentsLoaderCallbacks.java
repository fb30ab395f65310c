/*
 * Connects the recents loader to HomeFragment. Each loader gets a new storage opener from the
 * fragment's activity and the shared state. Results are dropped once the fragment is no longer
 * added. A cursor with rows is wrapped in a RecentsCursor sized by SPAN_COUNT. A null cursor or
 * zero rows hides the recents container, and a reset swaps in a null cursor.
 */
package com.dalnovan.app;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;

import com.dalnovan.ui.activity.BaseActivity;

import app.core.base.context.AppContextHolder;

class RecentsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final HomeFragment home;
    final BaseActivity.State state;

    RecentsLoaderCallbacks(HomeFragment fragment, BaseActivity.State state) {
        this.home = fragment;
        this.state = state;
    }

    @Override
    public Loader<RecentsResult> onCreateLoader(int id, Bundle args) {
        StorageOpener cache = AppContextHolder.createStorageOpener(this.home.getActivity());
        return new RecentsLoader(this.home.getActivity(), cache, this.state);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverResult(loader, ((RecentsResult) data));
    }

    @Override
    public void onLoaderReset(Loader loader) {
        this.home.recentsAdapter.swapCursor(null);
    }

    public void deliverResult(Loader<RecentsResult> loader, RecentsResult result) {
        if (this.home.isAdded()) {
            // Example: a cursor with 0 rows or no cursor hides the container; 5 rows go to the
            // adapter.
            if (result.cursor != null && (result.cursor == null || result.cursor.getCount() != 0)) {
                this.home.recentsAdapter.swapCursor(new RecentsCursor(result.cursor, HomeFragment.SPAN_COUNT));
            } else {
                this.home.recentsContainer.setVisibility(View.GONE);
            }
        }
    }
}
