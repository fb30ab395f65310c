/*
 * Forwards a try-button click on the transfer card to the adapter's action listener, passing the
 * holder and view, and ignores it when no listener is set.
 */
package com.dalnovan.app;

import android.view.View;

class TransferTryClickListener implements View.OnClickListener {
    final TransferResultViewHolder holder;
    final AnalyzeResultAdapter adapter;

    TransferTryClickListener(TransferResultViewHolder holder, AnalyzeResultAdapter adapter) {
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
