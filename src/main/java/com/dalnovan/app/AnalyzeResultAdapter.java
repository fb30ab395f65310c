/*
 * Lays out an analysis result list of up to five rows: a storage pie chart header, a native ad, a
 * rate prompt, a transfer card and an app manager card. The header appears only once an analysis
 * is set and the ad row only once an ad is set. So getItemCount and getItemViewType both branch on
 * those two fields and shift later rows down. Row holders keep a reference back to this adapter so
 * their buttons can forward clicks to actionListener.
 */
package com.dalnovan.app;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pora.file.explorer.R;

public class AnalyzeResultAdapter extends RecyclerAdapter {

    private Context context;

    private Analysis analysis;
    private NativeAd nativeAd;
    private int[] colors;

    /**
     * Read directly by the rate, transfer and app row click listeners; while it is null, which it
     * is until setActionListener is called, their clicks do nothing.
     */
    ItemClickListener actionListener;

    public AnalyzeResultAdapter(Context context) {
        this.context = context;
        // Kept in the order picture, audio, video, document, app, other and handed whole to the
        // chart on each header bind.
        this.colors = new int[]{
                ContextCompat.getColor(context, R.color.circle_picture_color),
                ContextCompat.getColor(context, R.color.circle_audio_color),
                ContextCompat.getColor(context, R.color.circle_video_color),
                ContextCompat.getColor(context, R.color.circle_document_color),
                ContextCompat.getColor(context, R.color.circle_app_color),
                ContextCompat.getColor(context, R.color.circle_other_color)};
    }

    @Override
    public int getItemCount() {
        // Three fixed rows, plus one for the header when analysis is set and one for the ad when
        // nativeAd is set; for example, analysis set and no ad gives 4.
        int count;

        if (analysis == null) {
            if (nativeAd == null) {
                count = 3;
            } else {
                count = 4;
            }
        } else {
            if (nativeAd == null) {
                count = 4;
            } else {
                count = 5;
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps positions to types 0 header, 1 ad, 2 rate, 3 transfer, 4 app; each missing optional
        // row moves the rest up, so with an ad but no analysis, position 2 is type 3.
        int type;

        if (analysis == null) {
            if (nativeAd == null) {
                //0:Rate
                //1:Transfer
                //2:App
                if (position == 0) {
                    type = 2;
                } else if (position == 1) {
                    type = 3;
                } else {
                    type = 4;
                }
            } else {
                //0:Native Ad
                //1:Rate
                //2:Transfer
                //3:App
                if (position == 0) {
                    type = 1;
                } else if (position == 1) {
                    type = 2;
                } else if (position == 2) {
                    type = 3;
                } else {
                    type = 4;
                }
            }
        } else {
            if (nativeAd == null) {
                //0:PieChart
                //1:Rate
                //2:Transfer
                //3:App
                if (position == 0) {
                    type = 0;
                } else if (position == 1) {
                    type = 2;
                } else if (position == 2) {
                    type = 3;
                } else {
                    type = 4;
                }
            } else {
                //0:PieChart
                //1:Native Ad
                //2:Rate
                //3:Transfer
                //4:App
                if (position == 0) {
                    type = 0;
                } else if (position == 1) {
                    type = 1;
                } else if (position == 2) {
                    type = 2;
                } else if (position == 3) {
                    type = 3;
                } else {
                    type = 4;
                }
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(ListItem itemHolder, int position) {
        // Type 0 is only produced when analysis is non-null, so this branch can read analysis
        // without a null check.
        if (getItemViewType(position) == 0) {
            HeaderViewHolder holder = (HeaderViewHolder) itemHolder;

            //1.Display PieChart.
            if (analysis.getSegmentValues() != null) {
                // The chart is only styled and fed when segment values exist; the six size texts
                // below are set either way.
                holder.chart.setTextSize(16.0F);
                holder.chart.setTitleColor(ContextCompat.getColor(context, R.color.home_card_title_color));
                holder.chart.setSegmentCount(10);
                holder.chart.setColors(colors);
                holder.chart.setCenterColor(ContextCompat.getColor(context, R.color.circle_pre_color));
                holder.chart.setData(analysis.getSegmentValues(), analysis.getSegmentLabels());
            }

            //2.Display Size Info.
            holder.pictureSize.setText(MediaScanner.formatFileSize(analysis.getPictureSize()));
            holder.audioSize.setText(MediaScanner.formatFileSize(analysis.getAudioSize()));
            holder.videoSize.setText(MediaScanner.formatFileSize(analysis.getVideoSize()));
            holder.documentSize.setText(MediaScanner.formatFileSize(analysis.getDocumentSize()));
            holder.appSize.setText(MediaScanner.formatFileSize(analysis.getAppSize()));
            holder.otherSize.setText(MediaScanner.formatFileSize(analysis.getOtherSize()));
        } else if (getItemViewType(position) == 1) {
            AdViewHolder holder = (AdViewHolder) itemHolder;

            //3.Display Ads.
            holder.adContainer.removeAllViews();
            // The container is emptied first so a recycled row does not keep the previous ad's
            // views; the request then binds into that container with auto refresh off.
            AdManager.bindAd(context, nativeAd, AdLoader.getInstance().createAdView(holder.adContainer, AppConstants.AD_RECENTS, R.layout.item_ad_recents_layout, true));
        } else if (getItemViewType(position) == 2) {
            RateViewHolder holder = (RateViewHolder) itemHolder;

            // The title is the app name followed directly by the rate text, with no separator
            // added here.
            holder.title.setText(context.getString(R.string.app_name) + context.getString(R.string.rate_title));
        } else if (getItemViewType(position) == 3) {
            TransferResultViewHolder holder = (TransferResultViewHolder) itemHolder;

            holder.icon.setImageResource(R.drawable.transfer_icon_result);
            holder.title.setText(context.getString(R.string.file_transfer));
            holder.description.setText(context.getString(R.string.transfer_desc));
        } else {
            AppResultViewHolder holder = (AppResultViewHolder) itemHolder;

            holder.icon.setImageResource(R.drawable.app_icon_result);
            holder.title.setText(context.getString(R.string.app_manager));
            holder.description.setText(context.getString(R.string.app_desc));
        }
    }

    @Override
    public ListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItem holder;

        // Types 3 and 4 inflate the same result layout but get different holders, so their try
        // buttons route through different click listeners; any type other than 0 to 3 falls to the
        // app holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_header_analyze_result_layout, parent, false);
            holder = new HeaderViewHolder(this, view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_analyze_result_ad_layout, parent, false);
            holder = new AdViewHolder(this, view);
        } else if (viewType == 2) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_rate_layout, parent, false);
            holder = new RateViewHolder(this, view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_result_layout, parent, false);
            holder = new TransferResultViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.app_item_result_layout, parent, false);
            holder = new AppResultViewHolder(this, view);
        }

        return holder;
    }


    /**
     * Set ad.
     */
    public void setNativeAd(NativeAd ad) {
        // Notifies the whole data set because adding or removing the ad changes the count and
        // shifts the positions of later rows.
        nativeAd = ad;
        notifyDataSetChanged();
    }


    /**
     * Set analysis.
     */
    public void setAnalysis(Analysis analysis) {
        // Same reason as setNativeAd: the header row appears or disappears and every other
        // position moves by one.
        this.analysis = analysis;
        notifyDataSetChanged();
    }


    /**
     * Set item click listener.
     */
    public void setActionListener(ItemClickListener l) {
        this.actionListener = l;
    }
}
