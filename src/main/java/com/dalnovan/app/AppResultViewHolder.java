/*
 * Holds the views of the app manager card; AnalyzeResultAdapter fills icon, title and description
 * on bind, while the try button is wired once here.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

public class AppResultViewHolder extends ListItem {
    final AnalyzeResultAdapter adapter;

    ImageView icon;
    TextView title;
    TextView description;
    private TextView tryButton;

    public AppResultViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        description = (TextView) itemView.findViewById(R.id.tv_desc);
        tryButton = (TextView) itemView.findViewById(R.id.tv_try);

        // The listener forwards try clicks with this holder, letting the adapter's action listener
        // tell which row was tapped.
        tryButton.setOnClickListener(new AppTryClickListener(this, adapter));
    }
}
