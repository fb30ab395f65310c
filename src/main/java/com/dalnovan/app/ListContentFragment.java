/*
 * Switches a fragment between a progress container and a list container. ensureList finds the
 * views on first use: either the root itself is a ListView, or it looks up progressContainer,
 * loading, listContainer and list. An adapter set before the list exists waits in pendingAdapter
 * and is applied once the list is found. setContentShown swaps the visibility of the two
 * containers, with or without fade animations. onDestroyView clears the view references, so the
 * next view is found again.
 */
package com.dalnovan.app;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pora.file.explorer.R;

public class ListContentFragment extends Fragment {
    /**
     * Created with the fragment, so the focus runnable runs on that thread's looper.
     */
    private final Handler handler = new Handler();
    ListView listView;
    private boolean contentShown;
    private View progressContainer;
    private View listContainer;
    private TextView loadingText;
    private ListAdapter pendingAdapter;
    /**
     * Posted after the list is found and removed in onDestroyView.
     */
    private final Runnable focusRunnable = new ListFocusRunnable(this);

    private void ensureList() {
        // Only the first call after view creation looks up views; later calls return at once.
        if (this.listView == null) {
            View root = getView();
            if (root == null) {
                // getView is null before onCreateView and after onDestroyView.
                throw new IllegalStateException(AppConstants.MSG_NO_VIEW);
            } else if (root instanceof ListView) {
                // With a bare ListView root there is no progress container, so a later
                // setContentShown throws.
                this.listView = (ListView) root;
            } else {
                this.progressContainer = root.findViewById(R.id.progressContainer);
                this.loadingText = (TextView) root.findViewById(R.id.loading);
                this.listContainer = root.findViewById(R.id.listContainer);
                View rawListView = root.findViewById(R.id.list);
                if (rawListView == null) {
                    throw new RuntimeException(AppConstants.MSG_NO_LIST);
                }
                // A view with the list id that is not a ListView is logged and reported as
                // MSG_NO_LIST_VIEW.
                try {
                    ListView lv = (ListView) rawListView;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    throw new RuntimeException(AppConstants.MSG_NO_LIST_VIEW);
                }
                this.listView = (ListView) rawListView;
            }
            // Set to true first so that setContentShown(false, false) below really switches to the
            // progress view, since it acts only on a change.
            this.contentShown = true;
            // A waiting adapter is applied while contentShown is true, so the list stays visible.
            if (this.pendingAdapter != null) {
                ListAdapter adapter = this.pendingAdapter;
                this.pendingAdapter = null;
                setListAdapter(adapter);
            } else if (this.progressContainer != null) {
                setContentShown(false, false);
            }
            this.handler.post(this.focusRunnable);
        }
    }

    private void setContentShown(boolean shown, boolean animate) {
        ensureList();
        if (this.progressContainer == null) {
            throw new IllegalStateException(AppConstants.MSG_NO_PROGRESS_VIEW);
        }
        // A call for the state already shown does nothing, animations included.
        if (this.contentShown != shown) {
            this.contentShown = shown;
            if (shown) {
                if (animate) {
                    this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    this.listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                } else {
                    this.progressContainer.clearAnimation();
                    this.listContainer.clearAnimation();
                }
                this.progressContainer.setVisibility(View.GONE);
                this.listContainer.setVisibility(View.VISIBLE);
            } else {
                if (animate) {
                    this.progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                    this.listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                } else {
                    this.progressContainer.clearAnimation();
                    this.listContainer.clearAnimation();
                }
                this.progressContainer.setVisibility(View.VISIBLE);
                this.listContainer.setVisibility(View.GONE);
            }
        }
    }

    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_content, container, false);
    }

    @Override
    public void onDestroyView() {
        // The runnable reads fragment.listView, which becomes null on the next lines.
        this.handler.removeCallbacks(this.focusRunnable);
        this.listView = null;
        // With contentShown false, the next ensureList starts from the hidden-content state again.
        this.contentShown = false;
        this.listContainer = null;
        this.progressContainer = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

    public void setListAdapter(ListAdapter adapter) {
        // pendingAdapter keeps the last adapter even after it is applied. Only the first call with
        // a found list reveals the content; later calls only swap the adapter.
        boolean hadAdapter = this.pendingAdapter != null;
        this.pendingAdapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
            if (!this.contentShown && !hadAdapter) {
                // The reveal fades in only when the view has a window token, meaning it is
                // attached to a window.
                setContentShown(true, getView().getWindowToken() != null);
            }
        }
    }

    public void setContentShownAnimated(boolean shown) {
        setContentShown(shown, true);
    }
}
