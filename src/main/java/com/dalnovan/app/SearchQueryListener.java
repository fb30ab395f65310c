package com.dalnovan.app;

import android.widget.SearchView;

import search.ui.SearchController;

/**
 * On submit, stores the query, clears the search view's focus and switches the controller to mode
 * 1.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {

	final SearchController controller;

	public SearchQueryListener(SearchController controller) {
		this.controller = controller;
	}

    @Override
	public boolean onQueryTextChange(String newText) {
		// no-op
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		SearchController.setSearchActive(controller, true);
		SearchController.getState(controller).query = query;
		SearchController.getSearchView(controller).clearFocus();
		SearchController.setMode(controller, 1);
		// Returning true marks the submit as handled, so SearchView takes no default action.
		return true;
	}
}
