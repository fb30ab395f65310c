/*
 * Runs the home screen, which holds storage and process usage counters, a shortcuts list, a
 * recents list and a recents ad. onViewCreated binds the views, creates the storage opener,
 * records homeRoot, runs initRecents and then refresh. refresh recounts both usage values,
 * rebuilds the shortcuts adapter, rereads the recents preference and restarts recents loader 42.
 * The click listeners pass their entry, homeRoot and the activity to itemActions.forwardPair.
 * scheduleRefresh reruns refresh after a delay.
 */
package com.dalnovan.app;

import android.support.v7.widget.LinearSnapHelper;

import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnovan.ui.activity.BaseActivity;
import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

import data.storage.entry.PathEntry;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements RecentsOwner {
    /**
     * Is 20 on large screens and 10 otherwise, and is passed to RecentsCursor when results arrive.
     */
    static final int SPAN_COUNT = AppContextHolder.isLargeScreen() ? 20 : 10;
    public static final String TAG = AppConstants.HOME_TAG;
    /**
     * Used by both initRecents and refresh, so each restart replaces the same loader.
     */
    private final int LOADER_ID = 42;
    ShortcutsAdapter shortcutsAdapter;
    RecentsAdapter recentsAdapter;
    PathEntry homeRoot;
    ActivityStateHelper itemActions;
    View recentsContainer;
    TextView storageText,processText;
    private RecyclerView recentsRecycler;
    private TextView recentsLabel;
    private FrameLayout storageContainer,processContainer;
    private StorageOpener storageOpener;
    private RecyclerView shortcutsRecycler;
    private LoaderManager.LoaderCallbacks<RecentsResult> loaderCallbacks;

    private void initRecents() {

        PathEntry recentEntry = storageOpener.getRecentsEntry();


        recentsLabel.setOnClickListener(new RecentsClickListener(this, recentEntry));
        recentsAdapter = new RecentsAdapter(getActivity(), null);
        recentsAdapter.setOnRecentClickListener(new RecentsItemClickListener(this));
        recentsRecycler.setAdapter(recentsAdapter);
        new LinearSnapHelper().attachToRecyclerView(recentsRecycler);
        // The same state object is handed to the recents loader.
        BaseActivity.State state = itemActions.getState(this);
        loaderCallbacks = new RecentsLoaderCallbacks(this, state);
        // loaderCallbacks must be set here before refresh restarts the same loader with it.
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);

        // One grid item height is passed for both size arguments of the ad request.
        int h = (int) getResources().getDimension(R.dimen.grid_item_height);


        // RecentsAdListener puts a non-null ad into recentsAdapter when the request completes.
        AdLoader.getInstance().loadSizedAd(
                AppConstants.RECENTS_AD_UNIT,
                null,
                R.layout.item_ad_recents_layout,
                h,
                h,
                new RecentsAdListener(this),
                false);

    }

    /**
     * Animates the free share only when the entry has a label and used >= 0. A missing entry,
     * an empty label, a negative used value or any failure shows "0".
     */
    private void updateStorage() {

        PathEntry p = storageOpener.getStorageEntry();


        if (p != null) {



            if (!TextUtils.isEmpty(p.label) && p.used >= 0) {


                try {
                    // counts up to the share that is left, in percent
                    final ValueAnimator animator = ValueAnimator.ofInt(0, 100 - Long.valueOf(100L * p.used / p.total).intValue());
                    // Example: used 30 and total 120 give 100 * 30 / 120 = 25, so the text counts
                    // from 0 to 75 over 700 ms. A total of 0 throws ArithmeticException in the
                    // long division, and the catch shows "0".
                    animator.setDuration(700);
                    animator.setTarget(storageText);
                    animator.start();
                    // StorageAnimatorListener writes each animated integer into storageText.
                    animator.addUpdateListener(new StorageAnimatorListener(this));
                }
                catch(Exception e){
                    storageText.setText("0");
                }
            } else {
                storageText.setText("0");
            }


            // Attached whenever an entry exists, even when the label is empty and the text shows
            // "0".
            storageContainer.setOnClickListener(new StorageClickListener(this, p));
        } else {
            storageText.setText("0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so itemActions exists for any later lifecycle step.
        itemActions = new ActivityStateHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the recents preference is reread and the storage opener replaced.
        refreshSettings();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        storageText = (TextView) view.findViewById(R.id.tv_storage);
        processText = (TextView) view.findViewById(R.id.tv_process);
        storageContainer = (FrameLayout) view.findViewById(R.id.fl_storage);
        processContainer = (FrameLayout) view.findViewById(R.id.fl_process);

        recentsLabel = (TextView) view.findViewById(R.id.recents);
        recentsContainer = view.findViewById(R.id.recents_container);
        shortcutsRecycler = (RecyclerView) view.findViewById(R.id.shortcuts_recycler);
        recentsRecycler = (RecyclerView) view.findViewById(R.id.recents_recycler);
        // Must come before initRecents and refresh, which both read storageOpener.
        storageOpener = AppContextHolder.createStorageOpener(getActivity());

        // Captured once per view creation; the click listeners read it at click time.
        homeRoot = storageOpener.getCurrentEntry();
        initRecents();

        refresh();
    }

    public void refresh() {


        updateStorage();
        updateProcess(0);

        // A new adapter and listener are built on every refresh.
        setupShortcuts();
        refreshSettings();

        // Reloads the recents so the list reflects any change since the last load.
        getLoaderManager().restartLoader(LOADER_ID, null, loaderCallbacks);

    }

    private void setupShortcuts() {

        ArrayList<PathEntry> p = storageOpener.getShortcuts();


        shortcutsAdapter = new ShortcutsAdapter(getActivity(), p);

        shortcutsAdapter.setOnShortcutClickListener(new ShortcutClickListener(this));


        shortcutsRecycler.setAdapter(shortcutsAdapter);
    }

    private void refreshSettings() {


        // Defaults to showing recents when the preference has never been set.
        boolean show = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getBaseContext())
                .getBoolean(AppConstants.PREF_SHOW_RECENTS, true);


        // RecentsLoaderCallbacks hides this container when there are no recents, and this line can
        // show it again on the next resume.
        recentsContainer.setVisibility(show ? View.VISIBLE : View.GONE);

        // Replaces the opener that updateStorage, updateProcess and setupShortcuts read on the
        // next refresh.
        storageOpener = AppContextHolder.createStorageOpener(getActivity());

    }

    private void updateProcess(long l) {

        PathEntry p = storageOpener.getProcessEntry();


        if (p != null) {



            if (!TextUtils.isEmpty(p.label) && p.used >= 0) {


                try {
                    // counts up to the share that is left, in percent
                    final ValueAnimator animator = ValueAnimator.ofInt(0, 100 - Long.valueOf(100L * p.used / p.total).intValue());
                    animator.setDuration(700);
                    animator.setTarget(processText);
                    animator.start();
                    animator.addUpdateListener(new ProcessAnimatorListener(this));
                }
                catch(Exception e){
                    processText.setText("0");
                }
            } else {
                processText.setText("0");
            }


            // Holds this entry for later clicks, even when the text shows "0".
            processContainer.setOnClickListener(new ProcessClickListener(this, p));
        } else {
            processText.setText("0");
        }

    }

    /**
     * The TAG lets find locate this fragment later.
     */
    public static void show(FragmentManager manager) {
        HomeFragment home = new HomeFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_directory, home, TAG);
        // we aren't backstacking here
        transaction.commitAllowingStateLoss();

    }

    public void scheduleRefresh() {
        // The Handler posts to the looper of the calling thread; refresh runs 500 ms later through
        // HomeRefreshRunnable.
        new Handler().postDelayed(new HomeRefreshRunnable(this), 500);
    }

    /**
     * Returns null when nothing is registered under TAG.
     */
    public static HomeFragment find(FragmentManager manager) {
        return (HomeFragment) manager.findFragmentByTag(HomeFragment.TAG);
    }
}
