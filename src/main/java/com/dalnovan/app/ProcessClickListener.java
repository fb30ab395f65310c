package com.dalnovan.app;

import android.view.View;

import data.storage.entry.PathEntry;

/**
 * The entry is fixed when updateProcess ran, while homeRoot is read on each click.
 */
class ProcessClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final PathEntry entry;

    ProcessClickListener(HomeFragment fragment, PathEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The entry is paired with the fragment's current homeRoot and activity.
        this.fragment.itemActions.forwardPair(this.entry, this.fragment.homeRoot, this.fragment.getActivity());
    }
}
