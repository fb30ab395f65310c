/*
 * Builds text with one clickable range, logs the start event and loads the start ad, and replaces
 * the calling screen with ExplorerPanel.
 */
package com.dalnovan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;

import com.pora.file.explorer.R;

import ui.main.ExplorerPanel;

public class LinkifyHelper {
    @SuppressWarnings("unused")
    private SpanOwner owner;

    public LinkifyHelper(SpanOwner owner) {
        this.owner = owner;
    }

    public SpannableString linkify(String fullTag, int start, Context context) {
        ClickHandler h = new ClickHandler(this, context);
        SpannableString tagSpannable = new SpannableString(fullTag);
        // Characters 11 through 24 become clickable (the end index is exclusive), so fullTag must
        // be at least 25 characters long or setSpan throws IndexOutOfBoundsException.
        tagSpannable.setSpan(new ClickSpan(h, start, context), 11, 25,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return tagSpannable;
    }

    public void logAndShowAd() {
        Analytics.logEvent(AppConstants.EVENT_START);

        AdLoader.getInstance().loadAd(AppConstants.START_AD_PLACEMENT,
                R.layout.start_full_ad_content_layout, null);
    }

    public void onToggle(boolean toggled) {
    }

    public void openMainActivity(Activity activity) {
        Intent intent = new Intent(activity, ExplorerPanel.class);
        activity.startActivity(intent);
        // Finishing the caller after the start request removes it from the back stack.
        activity.finish();
    }
}
