/*
 * Reacts to edits of the save name. When the fragment's targetSet flag is raised, the next change
 * only lowers it and keeps pendingTarget. Any other change drops pendingTarget.
 */
package com.dalnovan.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing over a chosen file's name drops that file as the target.
 */
class SaveNameWatcher implements TextWatcher {
    final SaveFragment fragment;

    SaveNameWatcher(SaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.targetSet) {
            fragment.targetSet = false;
        } else {
            fragment.pendingTarget = null;
        }
    }
}
