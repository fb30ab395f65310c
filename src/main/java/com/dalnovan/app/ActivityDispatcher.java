/*
 * Forwards a root entry and its parent to the explorer screen so that screen opens that location.
 */
package com.dalnovan.app;

import android.app.Activity;

import data.storage.entry.PathEntry;
import ui.main.ExplorerPanel;

public class ActivityDispatcher {
    @SuppressWarnings("unused")
    private DialogOwner owner;

    public ActivityDispatcher(DialogOwner owner) {
        this.owner = owner;
    }

    /**
     * The activity must be an ExplorerPanel; any other type makes the cast throw
     * ClassCastException.
     */
    public void notifyActivity(PathEntry root, PathEntry parent, Activity activity) {
        ExplorerPanel explorerPanel = (ExplorerPanel) activity;
        explorerPanel.openRoot(root, parent);
    }
}
