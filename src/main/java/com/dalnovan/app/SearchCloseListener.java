package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.widget.SearchView;


/**
 * Marks search inactive when the search view closes.
 */
public class SearchCloseListener implements SearchView.OnCloseListener {

	final ExplorerPanel controller;

	public SearchCloseListener(ExplorerPanel controller) {
		this.controller = controller;
	}

	@Override
	public boolean onClose() {
		ExplorerPanel.setSearchActive(controller, false);
		// If query text is present, close only clears the pending flag. Otherwise it drops the
		// query and shows the folder again.
		if (ExplorerPanel.isQueryPending(controller)) {
			ExplorerPanel.setPendingClear(controller, false);
		} else {
			controller.state.query = null;
			controller.setState(1);
		}
		// Returning false keeps SearchView's default close behavior.
		return false;
	}
}
