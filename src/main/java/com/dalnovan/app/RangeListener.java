/*
 * Callback for count positions inserted or removed, starting at pos.
 */
package com.dalnovan.app;

public interface RangeListener {

	public void onRangeInserted(int pos, int count);

	public void onRangeRemoved(int pos, int count);
}
