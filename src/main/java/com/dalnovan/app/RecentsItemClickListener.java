/*
 * When a recents item is tapped, stores the holder's fileInfo in the state bundle through
 * itemActions; a null holder is ignored.
 */
package com.dalnovan.app;

class RecentsItemClickListener implements OnRecentClickListener {
    final HomeFragment fragment;

    RecentsItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecentClick(RecentViewHolder holder, int position) {
        if (holder != null) {
            this.fragment.itemActions.putStateBundle(this.fragment.getActivity(), holder.fileInfo);
        }
    }
}
