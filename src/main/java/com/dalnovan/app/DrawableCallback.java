/*
 * Callback that receives a Drawable icon once it has finished loading.
 */
package com.dalnovan.app;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

	void onIconLoaded(Drawable icon);

}
