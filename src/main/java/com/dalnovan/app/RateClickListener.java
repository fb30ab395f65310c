/*
 * Forwards a rate-button click to the adapter's action listener with the rate holder and clicked
 * view; does nothing while no listener is set.
 */
package com.dalnovan.app;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final RateViewHolder holder;
    final AnalyzeResultAdapter adapter;

    RateClickListener(RateViewHolder holder, AnalyzeResultAdapter adapter) {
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
