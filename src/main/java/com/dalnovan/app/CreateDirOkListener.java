/*
 * Checks the folder name from the dialog and starts CreateDirTask for it under the activity's
 * current directory.
 */
package com.dalnovan.app;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalnovan.ui.activity.BaseActivity;

import com.pora.file.explorer.R;

import model.FileEntry;

class CreateDirOkListener implements DialogInterface.OnClickListener {

    final CreateDirDialog fragment;
    final EditText editText;


    CreateDirOkListener(CreateDirDialog fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String name = editText.getText().toString();
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        // The parent is read at click time, and its path is also the key passed to
        // ExecutorProvider.forAuthority.
        FileEntry parent = activity.getCurrentDirectory();
        // An empty name only shows create_error, and no task runs.
        if (TextUtils.isEmpty(name)) {
            activity.showError(R.string.create_error);
        } else {
            // Performs create directory in background thread.
            new CreateDirTask(fragment, activity, parent, name)
                    .executeOnExecutor(ExecutorProvider.forAuthority(parent.path));
        }

    }
}
