/*
 * Forwards a try-button click on the app card to the adapter's action listener, passing the holder
 * and view, and ignores it when none is set.
 */
package com.dalnovan.app;

import android.view.View;

class AppTryClickListener implements View.OnClickListener {
    final AppResultViewHolder holder;
    final AnalyzeResultAdapter adapter;

    AppTryClickListener(AppResultViewHolder holder, AnalyzeResultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.actionListener != null) {
            holder.adapter.actionListener.onItemClick(holder, v);
        }
    }
}
