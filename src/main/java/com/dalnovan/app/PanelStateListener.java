package com.dalnovan.app;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import ui.main.ExplorerPanel;

/**
 * Forwards drawer events to the panel's listener. On close and open it also refreshes
 * the toolbar and menu.
 */
public class PanelStateListener implements DrawerLayout.DrawerListener {

	final ExplorerPanel panel;

	public PanelStateListener(ExplorerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onDrawerClosed(View panelView) {
		ExplorerPanel.resetCurrent(panel);
		panel.listener.onDrawerClosed(panelView);
		panel.refreshToolbar();
		panel.refreshMenu();
	}

	@Override
	public void onDrawerStateChanged(int state) {
		panel.listener.onDrawerStateChanged(state);
	}

	@Override
	public void onDrawerOpened(View panelView) {
		// The previous current view is hidden on open, but only when it is not the opened drawer
		// and the layout allows hiding it.
		if (!ExplorerPanel.currentView(panel).equals(panelView)
				&& panel.slidingLayout.canHide(ExplorerPanel.currentView(panel))) {
			panel.slidingLayout.hide(ExplorerPanel.currentView(panel));
		}

		panel.listener.onDrawerOpened(panelView);
		panel.refreshToolbar();
		panel.refreshMenu();
	}

	@Override
	public void onDrawerSlide(View panelView, float slideOffset) {
		panel.listener.onDrawerSlide(panelView, slideOffset);
	}
}
