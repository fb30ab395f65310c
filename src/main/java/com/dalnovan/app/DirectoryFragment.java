/*
 * Shows the entries of a directory as a list, built on the progress/list switching of
 * ListContentFragment. Views come first: onCreateView inflates the layout, keeps the empty view
 * and attaches the tap and long-press listeners. onActivityCreated then builds the adapter and
 * DirectoryLoaderCallbacks, hides the content behind the progress container and restarts loader 3.
 * DirectoryLoaderCallbacks fills the adapter and reveals the list when results arrive. The host
 * activity is cast to ExplorerPanel, so the fragment only works inside one.
 */
package com.dalnovan.app;

import model.FileEntry;
import ui.main.ExplorerPanel;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalnovan.ui.activity.BaseActivity;
import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

import java.util.List;


/**
 * Directory listing loaded through a loader and hosted by an ExplorerPanel activity.
 */
public class DirectoryFragment extends ListContentFragment {

    /**
     * Package-private because the click listeners and loader callbacks read items and set results
     * through it.
     */
    DirectoryAdapter adapter;
    View emptyView;
    private ListView list;
    private AdapterView.OnItemClickListener itemClickListener = new DirectoryItemClickListener(this);
    private LoaderManager.LoaderCallbacks<List<FileEntry>> loaderCallbacks;

    /**
     * Appends one placeholder character and covers it with an ImageSpan, so the drawable is drawn
     * in its place. The exclusive-exclusive flag keeps text appended later from joining the span.
     */
    static void appendArrow(SpannableStringBuilder b, Drawable d) {
        int where = b.length();
        b.append("\u232a");

        b.setSpan(new ImageSpan(d), where, b.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }


    /**
     * Replaces whatever fragment sits in container_directory, with no tag and no back stack entry.
     * commitAllowingStateLoss lets this run after the activity saved its state, but such a change
     * can be lost on restore.
     */
    public static void show(FragmentManager fm) {

        DirectoryFragment fragment = new DirectoryFragment();

        FragmentTransaction trans = fm.beginTransaction();
        trans.replace(R.id.container_directory, fragment);
        trans.commitAllowingStateLoss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        Activity activity = getActivity();


        // onCreateView has already run in the fragment lifecycle, so list is non-null here.
        adapter = new DirectoryAdapter(this);

        list.setAdapter(adapter);


        // A new storage opener is made for each activity creation and handed to the loader
        // callbacks.
        StorageOpener explorerCache = AppContextHolder.createStorageOpener(activity);


        // The host activity must be an ExplorerPanel, or this cast throws.
        BaseActivity.State state = ((ExplorerPanel) getActivity()).state;


        loaderCallbacks = new DirectoryLoaderCallbacks(this, activity, explorerCache, state);


        setListAdapter(adapter);

        // Switches to the progress container at once until the loader delivers. This needs a
        // progressContainer in fragment_directory, or ListContentFragment throws
        // IllegalStateException.
        setContentShownAnimated(false);

        // restartLoader drops any running loader with id 3 and starts a new one.
        // DirectoryLoaderCallbacks.onCreateLoader ignores the arguments, which are null when the
        // fragment came from show.
        getLoaderManager().restartLoader(3, getArguments(), loaderCallbacks);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_directory, container, false);
        emptyView = v.findViewById(android.R.id.empty);


        list = (ListView) v.findViewById(R.id.list);
        list.setOnItemClickListener(itemClickListener);
        list.setOnItemLongClickListener(new DirectoryItemLongClickListener(this));

        return v;
    }

}
