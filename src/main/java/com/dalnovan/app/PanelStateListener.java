package com.dalnovan.app;

import android.view.View;

import ui.main.ExplorerPanel;

/**
 * Forwards sliding-panel events to the panel's listener. On collapse and expand it also refreshes
 * the toolbar and menu.
 */
public class PanelStateListener implements SlidingPanelListener {

	final ExplorerPanel panel;

	public PanelStateListener(ExplorerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onPanelCollapsed(View panelView) {
		ExplorerPanel.resetCurrent(panel);
		panel.listener.onPanelCollapsed(panelView);
		panel.refreshToolbar();
		panel.refreshMenu();
	}

	@Override
	public void onPanelStateChanged(int state) {
		panel.listener.onPanelStateChanged(state);
	}

	@Override
	public void onPanelExpanded(View panelView) {
		// The previous current view is hidden on expand, but only when it is not the expanded view
		// and the layout allows hiding it.
		if (!ExplorerPanel.currentView(panel).equals(panelView)
				&& panel.slidingLayout.canHide(ExplorerPanel.currentView(panel))) {
			panel.slidingLayout.hide(ExplorerPanel.currentView(panel));
		}

		panel.listener.onPanelExpanded(panelView);
		panel.refreshToolbar();
		panel.refreshMenu();
	}

	@Override
	public void onPanelSlide(View panelView, float slideOffset) {
		panel.listener.onPanelSlide(panelView, slideOffset);
	}
}
