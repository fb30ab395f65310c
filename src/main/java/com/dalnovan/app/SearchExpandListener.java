package com.dalnovan.app;

import android.view.MenuItem;

import search.ui.SearchController;

/**
 * Marks search as active on expand and inactive on collapse.
 */
public class SearchExpandListener implements MenuItem.OnActionExpandListener {

	final SearchController controller;

	public SearchExpandListener(SearchController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		SearchController.setSearchActive(controller, false);
		// With a query pending, collapse only clears the pending flag. Otherwise it drops the
		// query and returns to mode 1.
		if (SearchController.isQueryPending(controller)) {
			SearchController.setPendingClear(controller, false);
		} else {
			SearchController.getState(controller).query = null;
			SearchController.setMode(controller, 1);
		}
		// Returning true lets the collapse proceed.
		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		SearchController.setSearchActive(controller, true);
		controller.refreshSearchView();
		return true;
	}
}
