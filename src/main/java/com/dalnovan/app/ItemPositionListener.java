/*
 * Click callback for a list item that also gives the item's position in the list.
 */
package com.dalnovan.app;

import android.view.View;

public interface ItemPositionListener {

	void onItemClickAt(ListItem item, View view, int pos);

}
