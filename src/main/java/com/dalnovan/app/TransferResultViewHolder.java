/*
 * Holds the views of the transfer card; AnalyzeResultAdapter sets its icon, title and description
 * on bind, while the try button is wired once here.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

public class TransferResultViewHolder extends ListItem {
    final AnalyzeResultAdapter adapter;

    ImageView icon;
    TextView title;
    TextView description;
    private TextView tryButton;

    public TransferResultViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        description = (TextView) itemView.findViewById(R.id.tv_desc);
        tryButton = (TextView) itemView.findViewById(R.id.tv_try);

        // Its listener passes this holder on, so the action listener can tell this row from the
        // app card, which uses the same layout.
        tryButton.setOnClickListener(new TransferTryClickListener(this, adapter));
    }
}
