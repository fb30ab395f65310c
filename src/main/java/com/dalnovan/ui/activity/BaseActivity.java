package com.dalnovan.ui.activity;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import model.DocumentStack;
import model.FileEntry;

/**
 * Base of the browsing screens: the navigation state, and messages shown in a Snackbar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int MODE_OPEN = 1;
    public static final int MODE_CREATE = 2;
    public static final int MODE_GET_CONTENT = 3;
    public static final int MODE_BROWSE = 6;

    /**
     * What the screen shows: the stack of opened folders, the search query and the mode.
     */
    public static class State {
        public int mode = MODE_BROWSE;
        public String query;
        public final DocumentStack stack = new DocumentStack();
        public boolean stackChanged;
        public boolean ready;
        public boolean suppressEmpty;
        public String prefKey;
    }

    public abstract FileEntry getCurrentDirectory();

    public abstract void setPending(boolean pending);

    /**
     * Lists the current folder again.
     */
    public abstract void refreshList();

    public void showMessage(String message, int duration) {
        Snackbar.make(findViewById(android.R.id.content), message, duration).show();
    }

    public void showMessage(int messageId) {
        showMessage(getString(messageId), Snackbar.LENGTH_LONG);
    }

    public void showError(int messageId) {
        showMessage(messageId);
    }
}
