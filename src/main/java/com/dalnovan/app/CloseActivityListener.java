/*
 * Click listener that finishes the given themed activity each time its view is clicked.
 */
package com.dalnovan.app;

import android.view.View;

import theme.ThemedActivity;

public class CloseActivityListener implements View.OnClickListener {
	
	final ThemedActivity activity;
	
	public CloseActivityListener(ThemedActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
