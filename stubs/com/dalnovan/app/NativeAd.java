/*
 * Stand-in for the ad SDK's native ad (no ad service is rebuilt): made locally from a request,
 * with a title and body that say it is a stand-in.
 */
package com.dalnovan.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAd {
    public static final String TITLE = "Ad stand-in";
    final String adCode;

    NativeAd(String adCode) {
        this.adCode = adCode;
    }

    public String getTitle() {
        return TITLE;
    }

    public String getBody() {
        return "No ad service here: placeholder for " + adCode;
    }

    /**
     * The binder's layout with the title and body filled in.
     */
    View render(AdViewBinder binder, ViewGroup parent) {
        View view = LayoutInflater.from(binder.context).inflate(binder.layoutId, parent, false);
        setText(view, binder.titleId, getTitle());
        setText(view, binder.bodyId, getBody());
        return view;
    }

    private static void setText(View view, int id, String text) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }
}
