/*
 * Shows a move panel in container_save for a list of file entries. show stores the items and a
 * checked flag in the arguments, and onCreate reads the items back. onCreateView builds the title
 * from the item count, a disabled confirm button, a cancel button and a progress bar tinted with
 * the accent color. The host sets the destination with setTarget and unlocks the buttons with
 * setButtonsEnabled. Confirm passes items, target and flag to ExplorerPanel.moveItems; cancel
 * removes the panel and calls updatePanelState.
 */
package com.dalnovan.app;

import android.support.v4.content.ContextCompat;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

import ui.main.ExplorerPanel;

import java.util.ArrayList;

import model.FileEntry;

import ui.widget.ColorProgressBar;

public class MoveDialogFragment extends Fragment implements View.OnClickListener {
    public static final String ARG_TAG = AppConstants.MOVE_DIALOG_TAG;
    private static final String ARG_CHECKED = AppConstants.KEY_CHECKED;
    private static final String ARG_ITEMS = AppConstants.KEY_ITEMS;
    private TextView titleText, targetName;
    private ImageButton cancelButton;
    private ColorProgressBar progressBar;
    private ImageButton confirmButton;
    private FileEntry target;
    private ArrayList<FileEntry> items;


    /**
     * find runs twice; when no fragment is registered under ARG_TAG nothing happens.
     */
    public static void dismiss(FragmentManager fm) {
        if (find(fm) != null) {
            fm.beginTransaction().remove(find(fm)).commitAllowingStateLoss();
        }
    }

    public static MoveDialogFragment find(FragmentManager fm) {
        return (MoveDialogFragment) fm.findFragmentByTag(MoveDialogFragment.ARG_TAG);
    }


    /**
     * Replacing in container_save removes any other fragment there, such as a PickFragment.
     */
    public static void show(
            FragmentManager fm,
            ArrayList<FileEntry> items,
            boolean checked) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_CHECKED, checked);

        MoveDialogFragment fragment = new MoveDialogFragment();
        fragment.setArguments(args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_save, fragment, ARG_TAG);
        ft.commitAllowingStateLoss();

    }

    /**
     * INVISIBLE keeps the confirm button's space while busy, and the bar is GONE otherwise. The
     * views only exist after onCreateView, so an earlier call throws NullPointerException.
     */
    public void setBusy(boolean busy) {
        confirmButton.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setTarget may run before the views exist; this applies the stored name once they do.
        if (this.target != null) {
            this.targetName.setText(this.target.name);
        }
    }

    @Override
    public void onClick(View view) {

        ExplorerPanel panel = ExplorerPanel.from(this);

        switch (view.getId()) {
            case android.R.id.button1:
                // Without a target the confirm tap is ignored.
                if (this.target != null) {
                    boolean checked = getArguments().getBoolean(ARG_CHECKED);
                    panel.moveItems(this.items, this.target, checked);
                    return;
                }
                return;
            case android.R.id.button2:
                // dismiss allows state loss: a cancel may come after the activity saved its state.
                dismiss(getActivity().getFragmentManager());
                panel.updatePanelState();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments items stays null and onCreateView fails on items.size(), so the
        // fragment must be created through show.
        Bundle args = getArguments();
        if (args != null) {
            this.items = args.getParcelableArrayList(ARG_ITEMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_move, container, false);
        //main color
        view.findViewById(R.id.background)
                .setBackgroundColor(ContextCompat.getColor(
                        AppContextHolder.getInstance(),
                        R.color.color_main));

        this.cancelButton = (ImageButton) view.findViewById(android.R.id.button2);

        this.cancelButton.setOnClickListener(this);

        this.titleText = (TextView) view.findViewById(android.R.id.title);
        // The title ends in " in " and text1 shows the target name after it.
        this.titleText.setText(AppConstants.MOVE_TITLE_PREFIX + FileNames.formatCount(items.size()) + " in ");

        // Title and confirm stay disabled until setButtonsEnabled(true).
        this.titleText.setEnabled(false);

        this.targetName = (TextView) view.findViewById(android.R.id.text1);

        this.confirmButton = (ImageButton) view.findViewById(android.R.id.button1);

        this.confirmButton.setOnClickListener(this);

        this.confirmButton.setEnabled(false);

        this.progressBar = (ColorProgressBar) view.findViewById(android.R.id.progress);

        // Uses the saved accent color, or color_main when none is stored.
        this.progressBar.setColor(PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getBaseContext())
                .getInt(AppConstants.PREF_ACCENT_COLOR,
                        ContextCompat.getColor(
                                AppContextHolder.getInstance().getBaseContext(),
                                R.color.color_main)));

        return view;
    }

    public void setTarget(FileEntry target) {
        this.target = target;
        // A null target stores null but leaves the shown name as it was.
        if (this.targetName != null && this.target != null) {

            this.targetName.setText(target.name);

        }
    }

    /**
     * Like setBusy, this needs the views from onCreateView.
     */
    public void setButtonsEnabled(boolean enabled) {
        this.titleText.setEnabled(enabled);
        this.confirmButton.setEnabled(enabled);
    }


}
