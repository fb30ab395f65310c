/*
 * Holds the rate row's title, which the adapter fills, and wires its rate button once to a
 * RateClickListener.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.TextView;

import com.pora.file.explorer.R;

class RateViewHolder extends ListItem {
    final AnalyzeResultAdapter adapter;

    TextView title;
    private TextView rateButton;

    public RateViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.tv_title);
        rateButton = (TextView) itemView.findViewById(R.id.tv_rate);

        // Passing this holder lets the action listener tell the rate row apart.
        rateButton.setOnClickListener(new RateClickListener(this, adapter));
    }
}
