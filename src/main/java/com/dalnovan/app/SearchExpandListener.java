package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.view.MenuItem;


/**
 * Marks search as active on expand and inactive on collapse.
 */
public class SearchExpandListener implements MenuItem.OnActionExpandListener {

	final ExplorerPanel controller;

	public SearchExpandListener(ExplorerPanel controller) {
		this.controller = controller;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		ExplorerPanel.setSearchActive(controller, false);
		// With a query pending, collapse only clears the pending flag. Otherwise it drops the
		// query and shows the folder again.
		if (ExplorerPanel.isQueryPending(controller)) {
			ExplorerPanel.setPendingClear(controller, false);
		} else {
			controller.state.query = null;
			controller.setState(1);
		}
		// Returning true lets the collapse proceed.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		ExplorerPanel.setSearchActive(controller, true);
		controller.refreshSearchView();
		return true;
	}
}
