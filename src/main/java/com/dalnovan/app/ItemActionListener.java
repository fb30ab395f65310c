/*
 * Callback for two actions on a view, primary and secondary.
 */
package com.dalnovan.app;

import android.view.View;

interface ItemActionListener {
    void onSecondaryAction(View view);

    void onPrimaryAction(View view);
}
