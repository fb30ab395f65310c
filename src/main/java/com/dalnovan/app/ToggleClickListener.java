/*
 * Click listener that flips the panel between open and closed, reading isOpen on each click and
 * setting the opposite.
 */
package com.dalnovan.app;

import android.view.View;

import ui.main.ExplorerPanel;

public class ToggleClickListener implements View.OnClickListener {

	final ExplorerPanel panel;

	public ToggleClickListener(ExplorerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		if(panel.isOpen()){
			panel.setOpen(false);
		}else panel.setOpen(true);
	}
}
