package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.widget.SearchView;


/**
 * On submit, stores the query, clears the search view's focus and lists the query's matches.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

	final ExplorerPanel controller;

	public SearchQueryListener(ExplorerPanel controller) {
		this.controller = controller;
	}

    @Override
	public boolean onQueryTextChange(String newText) {
		// no-op
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		ExplorerPanel.setSearchActive(controller, true);
		controller.state.query = query;
		ExplorerPanel.getSearchView(controller).clearFocus();
		controller.setState(1);
		// Returning true marks the submit as handled, so SearchView takes no default action.
		return true;
	}
}
