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
     * The fragment must be attached to a ExplorerPanel activity. getActivity returns null when
     * detached, which throws NullPointerException here.
     */
    public BaseActivity.State getState(Fragment recentFragment) {
        ExplorerPanel activity = (ExplorerPanel) recentFragment.getActivity();
        return activity.state;
    }

    /**
     * The activity must be a ExplorerPanel.
     */
    public void putStateBundle(Activity activity, FileEntry currentState) {
        ExplorerPanel saver = (ExplorerPanel) activity;
        saver.setCurrentEntry(currentState);
        Bundle stateBundle = new Bundle();
        // The path is encoded before being stored under KEY_CURRENT_PATH.
        String path = PathEncoder.encode(currentState.path);
        stateBundle.putString(AppConstants.KEY_CURRENT_PATH, path);
    }

    /**
     * The activity must be an ExplorerPanel, or the cast throws.
     */
    public void forwardPair(PathEntry r1, PathEntry r2, Activity activity) {
        ExplorerPanel activity1 = (ExplorerPanel) activity;
        activity1.openRoot(r1, r2);
    }
}
