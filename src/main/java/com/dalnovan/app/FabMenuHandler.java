/*
 * Handles the floating action menu's create-file and create-folder items. Each one starts the
 * panel's matching preparation and then closes the menu.
 */
package com.dalnovan.app;

import android.view.MenuItem;

import com.pora.file.explorer.R;

import ui.main.ExplorerPanel;

public class FabMenuHandler extends EmptyMenuListener {

	final ExplorerPanel panel;

	public FabMenuHandler(ExplorerPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.fab_create_file:
			panel.prepareNewFile();
			// Only the create-file path refreshes the panel state before the menu closes.
			panel.updatePanelState();
			ExplorerPanel.getFabMenu(panel).close();
			break;
		case R.id.fab_create_folder:
			panel.prepareNewFolder();
			ExplorerPanel.getFabMenu(panel).close();
			break;
		}
		// Returns false for every item. Unknown ids are otherwise ignored.
		return false;
	}

}
