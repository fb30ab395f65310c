/*
 * Holds the row's ad container, which AnalyzeResultAdapter empties and binds a native ad into each
 * time the ad row is bound.
 */
package com.dalnovan.app;

import android.view.View;
import android.view.ViewGroup;

import com.pora.file.explorer.R;

class AdViewHolder extends ListItem {
    final AnalyzeResultAdapter adapter;

    ViewGroup adContainer;

    public AdViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        adContainer = itemView.findViewById(R.id.ad_layout);
    }
}
