package com.dalnovan.app;

import ui.picker.save.activity.FileSaver;

import android.view.View;

class PickClickListener implements View.OnClickListener {
    final PickFragment fragment;

    PickClickListener(PickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The button is visible only while selected is non-null.
        FileSaver.get(this.fragment).save(this.fragment.selected);
    }
}
