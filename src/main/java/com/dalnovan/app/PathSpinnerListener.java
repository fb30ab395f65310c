package com.dalnovan.app;

import android.view.View;
import android.widget.AdapterView;

import ui.browser.BrowserActivity;

/**
 * Handles spinner selection by popping the folder stack down to the chosen depth.
 */
public class PathSpinnerListener implements AdapterView.OnItemSelectedListener {
    final BrowserActivity host;

    public PathSpinnerListener(BrowserActivity h) {
        host = h;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips exactly one selection event, then clears the flag so the next one is handled.
        if (BrowserActivity.isSpinnerIgnored(host)) {
            BrowserActivity.setSpinnerIgnored(host, false);
        } else {
            // Pops until position + 1 entries remain. With a size of 5 and position 1, three pops
            // happen. The changed flag is set only when something is popped.
            while (BrowserActivity.getState(host).stack.size() > position + 1) {
                BrowserActivity.getState(host).changed = true;
                BrowserActivity.getState(host).stack.pop();
            }

            BrowserActivity.switchMode(host, 4);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
