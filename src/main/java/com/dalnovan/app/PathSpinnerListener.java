/*
 * Trims the host's folder stack when a spinner item is chosen.
 */
package com.dalnovan.app;

import ui.main.ExplorerPanel;

import android.view.View;
import android.widget.AdapterView;


public class PathSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ExplorerPanel host;

    public PathSpinnerListener(ExplorerPanel host) {
        this.host = host;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // ignoreSpinner skips exactly one selection and clears itself.
        if (host.ignoreSpinner) {
            host.ignoreSpinner = false;
        } else {
            // Pops until position + 1 entries remain; with four entries and position 1, two are
            // popped.
            while (host.state.stack.size() > position + 1) {
                host.state.stackChanged = true;
                host.state.stack.pop();
            }

            host.setState(4);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
