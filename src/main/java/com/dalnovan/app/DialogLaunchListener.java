/*
 * Click listener that, on each click, opens the rate dialog of the AppRater instance tied to the
 * given activity.
 */
package com.dalnovan.app;

import android.view.View;

import theme.ThemedActivity;

public class DialogLaunchListener implements View.OnClickListener {
	
	final ThemedActivity activity;
	
	public DialogLaunchListener(ThemedActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppRater.getInstance(activity).showRateDialog(activity);
	}
}
