/*
 * Click handler that closes an open SlidingPanel or opens a closed one, ignoring clicks while the
 * panel's animating flag is set.
 */
package com.dalnovan.app;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {

    final SlidingPanel panel;

    PanelToggleClickListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (!panel.animating) {
            if (panel.isOpen())
                panel.close();
            else
                panel.open();
        }
    }

}
