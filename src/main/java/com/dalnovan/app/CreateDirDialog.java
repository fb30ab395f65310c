package com.dalnovan.app;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pora.file.explorer.R;

/**
 * Asks for a new folder name. OK hands the EditText to CreateDirOkListener, which reads it at
 * click time.
 */
public class CreateDirDialog extends DialogShower {

    private static final String TAG = AppConstants.CREATE_DIR_TAG;

    public static void show(SupportFragmentManager fm) {
        CreateDirDialog dialog = new CreateDirDialog();
        dialog.show(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        FragmentHostActivity activity = getActivity();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);

        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View createDirView = inflater.inflate(R.layout.dialog_create_dir, null, false);
        EditText editText = (EditText) createDirView.findViewById(android.R.id.text1);
        // mutate() gives this background its own state, so the tint does not reach other drawables
        // sharing it.
        Drawable editBg = DrawableTinter.wrap(editText.getBackground());
        DrawableTinter.setTint(editBg.mutate(), ColorResolver.getColor(getActivity(), R.color.color_main));
        editText.setBackgroundDrawable(editBg);

        builder.setTitleRes(R.string.menu_create_dir);
        builder.setView(createDirView);
        // The listener receives the EditText directly, not a copy of its text.
        builder.setPositiveButtonRes(R.string.ok, new CreateDirOkListener(this, editText));
        builder.setNegativeButton(R.string.cancel, null);

        return builder.create();
    }
}
