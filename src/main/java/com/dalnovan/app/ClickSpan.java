/*
 * A clickable span whose click is passed straight to ClickHandler.open, so tapping the linked text
 * opens the terms page.
 */
package com.dalnovan.app;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The linked part of the guide's text.
 */
class ClickSpan extends ClickableSpan {
    final ClickHandler handler;
    final int start;
    final Context context;

    ClickSpan(ClickHandler handler, int start, Context context) {
        this.handler = handler;
        this.start = start;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        handler.open();
    }
}
