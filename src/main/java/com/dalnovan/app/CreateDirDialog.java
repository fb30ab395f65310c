/*
 * Shows a one-field dialog for naming a new folder. Its OK button hands the text field to
 * CreateDirOkListener, which creates the folder in the activity's current directory.
 */
package com.dalnovan.app;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pora.file.explorer.R;

public class CreateDirDialog extends DialogShower {

    private static final String TAG = AppConstants.CREATE_DIR_TAG;

    public static void show(FragmentManager fm) {
        CreateDirDialog dialog = new CreateDirDialog();
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflating from the builder's context gives the view the dialog's theme rather than the
        // activity's.
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View createDirView = inflater.inflate(R.layout.dialog_create_dir, null, false);
        EditText editText = (EditText) createDirView.findViewById(android.R.id.text1);
        Drawable editBg = DrawableCompat.wrap(editText.getBackground());
        // wrap makes the background tintable on older platforms, and mutate keeps the tint from
        // reaching other views that share that drawable's state.
        DrawableCompat.setTint(editBg.mutate(), ContextCompat.getColor(getActivity(), R.color.color_main));
        editText.setBackgroundDrawable(editBg);

        builder.setTitle(R.string.menu_create_dir);
        builder.setView(createDirView);
        builder.setPositiveButton(R.string.ok, new CreateDirOkListener(this, editText));
        // The null listener makes cancel only dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);

        return builder.create();
    }
}
