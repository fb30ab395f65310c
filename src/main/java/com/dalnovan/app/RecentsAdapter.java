/*
 * Adapts a document cursor into recent rows, with one ad row at position 0 once setAdUnit gives a
 * non-null ad. Positions after the ad are shifted by adCount before the cursor moves. swapCursor
 * and setAdUnit both refresh the whole list. Taps reach the OnRecentClickListener with the holder
 * and its current adapter position.
 */
package com.dalnovan.app;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pora.file.explorer.R;

import model.FileEntry;
import storage.provider.documents.StorageProvider;

/**
 * The recents row: the cursor's documents, after the ad slot once an ad has arrived.
 */
public class RecentsAdapter extends RecyclerAdapter {
    private static final int TYPE_RECENT = 0;
    private static final int TYPE_AD = 1;

    private final Context context;
    private Cursor cursor;
    /**
     * Null until an ad is set, and it decides whether the ad row exists.
     */
    private NativeAd adUnit;
    private OnRecentClickListener listener;

    public RecentsAdapter(Context context, Cursor cursor) {
        this.context = context;
        // A null cursor counts as no document rows.
        this.cursor = cursor;
    }

    public void setOnRecentClickListener(OnRecentClickListener listener) {
        this.listener = listener;
    }

    /**
     * The previous cursor is not closed here, because the loader's release frees replaced results.
     */
    public void swapCursor(Cursor cursor) {
        this.cursor = cursor;
        notifyDataSetChanged();
    }

    public void setAdUnit(NativeAd adUnit) {
        this.adUnit = adUnit;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 or 1, the number of ad rows placed before the documents.
     */
    private int adCount() {
        return adUnit == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 7 cursor rows plus an ad gives 8 items.
        return (cursor == null ? 0 : cursor.getCount()) + adCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the ad, and only while an ad is set.
        return position < adCount() ? TYPE_AD : TYPE_RECENT;
    }

    @Override
    public ListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new ListItem(LayoutInflater.from(context).inflate(R.layout.item_ad_slot, parent, false));
        }
        return new RecentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(ListItem item, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            FrameLayout container = (FrameLayout) item.itemView;
            // A recycled slot may still hold an earlier ad view, so it is emptied before the new
            // one is bound.
            container.removeAllViews();
            AdManager.bindAd(context, adUnit, AdLoader.getInstance().createAdView(container,
                    AppConstants.RECENTS_AD_UNIT, R.layout.item_ad_recents_layout, true));
            return;
        }
        final RecentViewHolder holder = (RecentViewHolder) item;
        // With an ad present, position 3 reads cursor row 2.
        cursor.moveToPosition(position - adCount());
        holder.fileInfo = FileEntry.fromCursor(cursor, StorageProvider.AUTHORITY);
        holder.title.setText(holder.fileInfo.name);
        holder.date.setText(TimeAgoFormatter.formatTimeAgo(holder.fileInfo.lastModified));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time and counts the ad row, so with an ad the
                    // first document reports 1.
                    listener.onRecentClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }
}
