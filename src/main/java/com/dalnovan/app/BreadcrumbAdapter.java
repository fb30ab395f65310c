/*
 * Shows the panel's directory stack as a breadcrumb list with the newest directory first. The
 * count and every item are read from panel.state.stack on each call, so the adapter keeps no copy
 * and shows pushes and pops at the next redraw. The collapsed view and the drop-down rows share
 * the same labels. Position 0 shows the panel's start entry label in place of the top directory's
 * name.
 */
package com.dalnovan.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import model.FileEntry;
import ui.main.ExplorerPanel;

public class BreadcrumbAdapter extends BaseAdapter {

	final ExplorerPanel panel;

	public BreadcrumbAdapter(ExplorerPanel panel) {
		this.panel = panel;
	}

	@Override
	public int getCount() {
		return panel.state.stack.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_subdir, parent, false);
		}

		ImageView icon = (ImageView) convertView
				.findViewById(R.id.subdir);

		TextView title = (TextView) convertView.findViewById(android.R.id.title);
		FileEntry entry = getEntry(position);
		// The first row shows the start entry's label and hides the subdirectory icon. Every
		// deeper row shows the entry's own name with the icon.
		if (position == 0) {
			title.setText(panel.startEntry().label);
			icon.setVisibility(View.GONE);
		} else {
			title.setText(entry.name);
			icon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_subdir_title, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(android.R.id.title);
		FileEntry entry = getEntry(position);
		if (position == 0) {
			title.setText(panel.startEntry().label);
		}else {
			title.setText(entry.name);
		}
		return convertView;
	}

	public FileEntry getEntry(int position) {
		// Positions count down from the top of the stack. With three entries, position 0 reads
		// index 2, the last one pushed, and position 2 reads index 0.
		return panel.state.stack.get(panel.state.stack.size() - position - 1);
	}
}
