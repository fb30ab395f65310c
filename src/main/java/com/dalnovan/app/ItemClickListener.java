/*
 * Callback for a click on a list item, given the item and the clicked view.
 */
package com.dalnovan.app;

import android.view.View;

public interface ItemClickListener {

	void onItemClick(ListItem item, View view);

}
