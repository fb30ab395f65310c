/*
 * Each tap on a shortcut first requests an ad. The item at the tapped position is then compared
 * with SPECIAL_SHORTCUT_PATH: a match only records an analytics event, and any other path goes to
 * forwardPair with homeRoot and the activity.
 */
package com.dalnovan.app;

import android.view.View;

import com.pora.file.explorer.R;

class ShortcutClickListener implements ItemPositionListener {
    final HomeFragment fragment;

    ShortcutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAt(ListItem item, View itemView, int position) {
        AdLoader.getInstance().loadAdInto(
                AppConstants.SHORTCUT_AD_UNIT, null,
                R.layout.item_ad_recents_layout,
                null,
                false);

        // equals is called on the constant, so a null path simply takes the forwardPair branch.
        if (AppConstants.SPECIAL_SHORTCUT_PATH.equals(this.fragment.shortcutsAdapter.getItem(position).path)) {
            Analytics.track("", AppConstants.EVENT_SHORTCUT_BLOCKED);
        } else {
            this.fragment.itemActions.forwardPair(this.fragment.shortcutsAdapter.getItem(position), this.fragment.homeRoot, this.fragment.getActivity());
        }
    }
}
