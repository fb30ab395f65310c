/*
 * Binds each PathEntry of the given list to a tile showing its label. Taps go to the
 * ItemPositionListener with the holder, the tapped view and the holder's current position. The
 * list is held as passed, so changes to it show once the adapter is notified.
 */
package com.dalnovan.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pora.file.explorer.R;

import java.util.ArrayList;

import data.storage.entry.PathEntry;

/**
 * The shortcuts grid: one tile per shortcut root.
 */
public class ShortcutsAdapter extends RecyclerAdapter {
    private final Context context;
    private final ArrayList<PathEntry> shortcuts;
    /**
     * This may stay null, and taps are then ignored.
     */
    private ItemPositionListener listener;

    public ShortcutsAdapter(Context context, ArrayList<PathEntry> shortcuts) {
        this.context = context;
        this.shortcuts = shortcuts;
    }

    public void setOnShortcutClickListener(ItemPositionListener listener) {
        this.listener = listener;
    }

    public PathEntry getItem(int position) {
        // Throws for positions outside the list, as ArrayList.get does.
        return shortcuts.get(position);
    }

    @Override
    public int getItemCount() {
        return shortcuts.size();
    }

    @Override
    public ListItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItem(LayoutInflater.from(context).inflate(R.layout.item_shortcut, parent, false));
    }

    @Override
    public void onBindViewHolder(final ListItem holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.title)).setText(getItem(position).label);
        // Each bind sets a new listener, replacing the one from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so the current shortcut is reported after
                    // list changes. It can be NO_POSITION while a change is pending.
                    listener.onItemClickAt(holder, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
