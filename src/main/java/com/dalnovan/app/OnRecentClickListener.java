/*
 * Callback for a tap on a recent-document row, giving the row's holder and adapter position.
 */
package com.dalnovan.app;

public interface OnRecentClickListener {
    void onRecentClick(RecentViewHolder holder, int position);
}
