/*
 * Opens TERMS_URL with a view intent started from the stored context. If no app can handle the
 * intent, the ActivityNotFoundException is logged and nothing else happens.
 */
package com.dalnovan.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the linked terms page.
 */
class ClickHandler {
    static final String TERMS_URL = "https://www.example.com/terms";
    final LinkifyHelper helper;
    final Context context;

    ClickHandler(LinkifyHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    void open() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TERMS_URL)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
