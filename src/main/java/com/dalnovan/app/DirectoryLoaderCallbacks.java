/*
 * Connects the directory loader to DirectoryFragment. onCreateLoader builds a DirectoryLoader from
 * the stored context, opener and state. Results are cast to a List and passed to deliverResults,
 * which fills the adapter, reveals the list and may request the empty view. A reset clears the
 * adapter with null.
 */
package com.dalnovan.app;

import model.FileEntry;
import ui.main.ExplorerPanel;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import com.dalnovan.ui.activity.BaseActivity;

import java.util.List;


class DirectoryLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final DirectoryFragment fragment;
    final Context context;
    final StorageOpener cache;
    final BaseActivity.State state;

    DirectoryLoaderCallbacks(DirectoryFragment fragment, Context context, StorageOpener cache, BaseActivity.State state) {
        this.fragment = fragment;
        this.context = context;
        this.cache = cache;
        this.state = state;
    }

    /**
     * The id and args are ignored; every loader gets the same context, opener and state.
     */
    @Override
    public Loader<List<FileEntry>> onCreateLoader(int id, Bundle args) {


        return new DirectoryLoader(this.context, this.cache, this.state);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverResults(loader, (List) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        this.fragment.adapter.setItems(null);
    }

    public void deliverResults(Loader<List<FileEntry>> loader, List<FileEntry> files) {
        this.fragment.adapter.setItems(files);
        // The content fades in only while the fragment is resumed; otherwise it switches without
        // animation.
        if (this.fragment.isResumed()) {
            this.fragment.setContentShownAnimated(true);
        } else {
            this.fragment.setContentShownNoAnimation(true);
        }
        // The empty view is requested only when the list is empty and state does not suppress it.
        // The context must be an ExplorerPanel.
        if (this.fragment.adapter.isEmpty() && !this.state.suppressEmpty) {
            ((ExplorerPanel) this.context).showEmpty(true);
        }
    }
}
