package com.dalnovan.app;

import android.widget.SearchView;

import search.ui.SearchController;

/**
 * Marks search inactive when the search view closes.
 */
public class SearchCloseListener implements SearchView.OnCloseListener {

	final SearchController controller;

	public SearchCloseListener(SearchController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onClose() {
		SearchController.setSearchActive(controller, false);
		// If query text is present, close only clears the pending flag. Otherwise it drops the
		// query and returns to mode 1.
		if (SearchController.hasQueryText(controller)) {
			SearchController.setPendingClose(controller, false);
		} else {
			SearchController.getState(controller).query = null;
			SearchController.setMode(controller, 1);
		}
		// Returning false keeps SearchView's default close behavior.
		return false;
	}
}
