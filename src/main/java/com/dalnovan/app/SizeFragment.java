/*
 * Shows a storage analysis. onViewCreated builds the result list, reads the primary storage's
 * total and free bytes, starts one SizeLoaderTask thread for each type from 1 to 5, and requests a
 * native ad for the list. SizeHandler, SizeLoaderTask and RateTryListener each receive this
 * fragment, and its package-visible fields are open to them. updateTotals pushes info into the
 * adapter, while listener only hides the progress view.
 */
package com.dalnovan.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;
import data.storage.entry.PathEntry;

/**
 * Storage analysis: five tasks sum the MediaStore categories, SizeHandler collects them, and the
 * result list shows the chart with the sizes, an ad when one arrives, and the rate and try rows.
 */
public class SizeFragment extends Fragment {

    /**
     * Told once all five sizes are in.
     */
    public interface Listener {
        void onSizeResult(SizeResult result);
    }

    /**
     * The primary storage's size and free bytes.
     */
    static class Space {
        /**
         * Both values are in bytes, taken from the storage root.
         */
        final long total;
        final long free;

        Space(long total, long free) {
            this.total = total;
            this.free = free;
        }
    }

    /**
     * Collects the category sizes, and updateTotals wraps it for the adapter.
     */
    final SizeResult info = new SizeResult();
    int count;
    /**
     * Stays null when the storage root is missing or reports no total.
     */
    Space space;
    final long initialImages = 0;
    Listener listener;
    SizeHandler handler;
    final AppLauncher launcher = new AppLauncher();
    PromoItem item;
    private AnalyzeResultAdapter adapter;
    private View progress;

    public static void show(FragmentManager fm) {
        // commitAllowingStateLoss lets this run after the activity has saved its state, at the
        // risk of the change being lost on restore.
        fm.beginTransaction().replace(R.id.container_directory, new SizeFragment()).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_size, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progress = view.findViewById(R.id.progress);
        adapter = new AnalyzeResultAdapter(getActivity());
        adapter.setActionListener(new RateTryListener(this));
        RecyclerView results = (RecyclerView) view.findViewById(R.id.results);
        results.setLayoutManager(new LinearLayoutManager(getActivity()));
        results.setAdapter(adapter);
        // The promo offers this app itself, under its app_name label.
        item = new PromoItem(getString(R.string.app_name), getActivity().getPackageName());
        listener = new Listener() {
            @Override
            public void onSizeResult(SizeResult result) {
                progress.setVisibility(View.GONE);
            }
        };
        PathEntry storage = AppContextHolder.createStorageOpener(getActivity()).getStorageEntry();
        if (storage != null && storage.total > 0) {
            // Free space is total minus used, so 64 GB total with 40 GB used gives 24 GB free.
            space = new Space(storage.total, storage.total - storage.used);
        }
        // The handler is set before any task starts, so a task reaching it through this fragment
        // finds it non-null.
        handler = new SizeHandler(this);
        // Each category type from 1 to 5 gets its own thread, and they finish in no fixed order.
        for (int type = 1; type <= 5; type++) {
            new Thread(new SizeLoaderTask(this, type)).start();
        }
        AdLoader.getInstance().loadAd(AppConstants.AD_RECENTS, R.layout.item_ad_recents_layout,
                new AsyncResultCallback<NativeAd>() {
                    @Override
                    public void onResult(NativeAd ad) {
                        // The ad goes to the adapter whenever it arrives, with no dependence on
                        // the size tasks.
                        adapter.setNativeAd(ad);
                    }
                });
    }

    /**
     * Shows the collected sizes in the chart header.
     */
    void updateTotals() {
        // Each call builds a new Analysis from the current info.
        adapter.setAnalysis(new Analysis(info));
    }
}
