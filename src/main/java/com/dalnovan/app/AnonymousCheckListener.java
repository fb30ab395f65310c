/*
 * Hides the connection dialog's username and password rows while the anonymous box is checked, and
 * shows them again when it is cleared.
 */
package com.dalnovan.app;

import android.view.View;
import android.widget.CompoundButton;

class AnonymousCheckListener implements CompoundButton.OnCheckedChangeListener {


    final CreateConnectionDialog dialog;

    AnonymousCheckListener(CreateConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Hides username/password fields if anonymous is selected.
        dialog.usernameContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // GONE takes the rows out of the layout, but their text stays in the fields and
        // buildConnection still reads it.
        dialog.passwordContainer.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
