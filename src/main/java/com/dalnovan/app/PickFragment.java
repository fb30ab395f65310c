/*
 * Shows a select button in container_save that stays hidden until a file is chosen.
 * updateSelection stores the file and, once the view exists, either shows the root with the button
 * labeled from the name or hides it. PickClickListener reads selected when the button is tapped.
 */
package com.dalnovan.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pora.file.explorer.R;

import java.util.Locale;

import model.FileEntry;

public class PickFragment extends Fragment {
    public static final String TAG = AppConstants.PICK_TAG;
    /**
     * Read by PickClickListener on each tap.
     */
    FileEntry selected;
    private View root;
    private Button selectButton;
    private View.OnClickListener clickListener = new PickClickListener(this);

    public static PickFragment find(FragmentManager fm) {
        return (PickFragment) fm.findFragmentByTag(TAG);
    }

    public static void show(FragmentManager fm) {

        PickFragment fragment = new PickFragment();
        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.container_save, fragment, TAG);
        trans.commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_pick, container, false);

        selectButton = (Button) root.findViewById(android.R.id.button1);
        selectButton.setOnClickListener(clickListener);

        // Starts hidden, and also clears any selection stored before the view existed.
        updateSelection(null, null);

        return root;
    }

    public void updateSelection(FileEntry file, CharSequence name) {
        selected = file;
        if (root != null) {
            if (selected != null) {
                root.setVisibility(View.VISIBLE);
                Locale l = getResources().getConfiguration().locale;
                // The template is uppercased before expansion, so the inserted name keeps its own
                // case.
                String res = getString(R.string.menu_select).toUpperCase(l);
                selectButton.setText(TextUtils.expandTemplate(res, name));
            } else {
                // A null file hides the whole fragment view.
                root.setVisibility(View.GONE);
            }
        }
    }
}
