/*
 * Looks up the pie chart and the six size text views of the analysis header once, so
 * AnalyzeResultAdapter can fill them on each bind.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.TextView;

import com.pora.file.explorer.R;

class HeaderViewHolder extends ListItem {
    final AnalyzeResultAdapter adapter;

    widget.chart.PieChart chart;
    TextView pictureSize;
    TextView audioSize;
    TextView videoSize;
    TextView documentSize;
    TextView appSize;
    TextView otherSize;

    public HeaderViewHolder(AnalyzeResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Assigned without a cast, so the view with this id must be a widget.chart.PieChart or a
        // ClassCastException is thrown here.
        chart = itemView.findViewById(R.id.cp);

        pictureSize = itemView.findViewById(R.id.tv_picture_size);
        audioSize = itemView.findViewById(R.id.tv_audio_size);
        videoSize = itemView.findViewById(R.id.tv_video_size);
        documentSize = itemView.findViewById(R.id.tv_document_size);
        appSize = itemView.findViewById(R.id.tv_app_size);
        otherSize = itemView.findViewById(R.id.tv_other_size);
    }
}
