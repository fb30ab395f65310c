/*
 * Shows storage connections from a cursor in a list, building a StorageConnection for each row and
 * setting its title, summary, status colour and type icon. The adapter keeps one cursor and moves
 * it for each lookup. So the cursor returned by getItem or getCursorAt points at that row only
 * until the next lookup. swapCursor must be called before any rows show, since count stays 0 until
 * then.
 */
package com.dalnovan.app;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import app.core.base.context.AppContextHolder;

import network.storage.data.model.StorageConnection;

public class ConnectionListAdapter extends BaseAdapter {

    private Cursor cursor;
    private int count;

    private View.OnClickListener clickListener;

    public ConnectionListAdapter(View.OnClickListener l) {
        this.clickListener = l;
    }

    private View bindView(int position, View view, ViewGroup parent) {
        final Context context = parent.getContext();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_connection_list, parent, false);
        }


        StorageConnection connection = StorageConnection.fromCursor(getCursorAt(position));

        ImageView mimeIcon = view.findViewById(R.id.icon_mime);
        View background = view.findViewById(R.id.icon_mime_background);
        TextView title = view.findViewById(android.R.id.title);
        ImageView statusIcon = view.findViewById(android.R.id.icon1);
        TextView summary = view.findViewById(android.R.id.summary);
        View optionsButton = view.findViewById(R.id.button_popup);

        // INVISIBLE keeps the button's layout space when hidden. Every row shares one listener,
        // which receives only the clicked view, not the position.
        boolean hidePopup = AppContextHolder.shouldHidePopup();
        optionsButton.setVisibility(hidePopup ? View.INVISIBLE : View.VISIBLE);
        optionsButton.setOnClickListener(clickListener);

        title.setText(connection.getTitle());
        summary.setText(connection.getSummary());

        background.setVisibility(View.VISIBLE);
        background.setBackgroundColor(ColorPalette.getColor(context, connection.getStatusCode()));
        Drawable icon = PathEncoder.getIcon(context, connection.mimeType);
        mimeIcon.setImageDrawable(icon);

        return view;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getCursorAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        // One view type only, so any convertView can be reused by bindView.
        return 1;
    }

    public Cursor getCursorAt(int position) {
        Cursor result = null;
        // Positions at or past count return null without moving the cursor.
        if (position < count) {
            cursor.moveToPosition(position);
            result = cursor;
        }
        return result;
    }

    public void swapCursor(Cursor c) {
        cursor = c;
        // The count is cached here, so later changes in the cursor are not reflected until the
        // next swap; a null cursor gives 0 rows.
        count = (cursor != null) ? cursor.getCount() : 0;
        notifyDataSetChanged();
    }
}
