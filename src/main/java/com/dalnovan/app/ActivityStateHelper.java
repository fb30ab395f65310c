/*
 * Reads and updates state on the ExplorerPanel activity that hosts the recents fragment. getState
 * returns the activity's state object, putStateBundle sets the panel's current entry, and
 * forwardPair opens a root together with its parent on the panel. Every method casts its activity
 * to ExplorerPanel, so each call needs that activity type.
 */
package com.dalnovan.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.dalnovan.ui.activity.BaseActivity;

import data.storage.entry.PathEntry;
import model.FileEntry;
import ui.main.ExplorerPanel;

public class ActivityStateHelper {
    @SuppressWarnings("unused")
    private RecentsOwner owner;

    public ActivityStateHelper(RecentsOwner owner) {
        this.owner = owner;
    }

    /**
     * The fragment must be attached to an ExplorerPanel activity. getActivity returns null when
     * detached, which throws NullPointerException here.
     */
    public BaseActivity.State getState(Fragment recentFragment) {
        ExplorerPanel activity = (ExplorerPanel) recentFragment.getActivity();
        return activity.state;
    }

    /**
     * The activity must be an ExplorerPanel.
     */
    public void putStateBundle(Activity activity, FileEntry currentState) {
        ExplorerPanel panel = (ExplorerPanel) activity;
        panel.setCurrentEntry(currentState);
        Bundle stateBundle = new Bundle();
        String path = PathEncoder.encode(currentState.path);
        stateBundle.putString(AppConstants.KEY_CURRENT_PATH, path);
    }

    /**
     * Does the same as ActivityDispatcher.notifyActivity: the activity must be an ExplorerPanel,
     * which then opens the root with its parent.
     */
    public void forwardPair(PathEntry root, PathEntry parent, Activity activity) {
        ExplorerPanel panel = (ExplorerPanel) activity;
        panel.openRoot(root, parent);
    }
}
