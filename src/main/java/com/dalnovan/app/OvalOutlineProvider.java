/*
 * Sets an oval outline that spans the bounds copyBounds writes into the inherited bounds field.
 */
package com.dalnovan.app;

import android.graphics.Outline;

class OvalOutlineProvider extends BaseOutlineProvider {

    @Override
    public void getOutline(Outline outline) {
        copyBounds(bounds);
        outline.setOval(bounds);
    }
}
