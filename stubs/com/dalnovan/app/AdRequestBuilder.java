/*
 * Stand-in for the ad SDK's request builder (no ad service is rebuilt).
 */
package com.dalnovan.app;

import android.content.Context;
import android.view.ViewGroup;

public class AdRequestBuilder {
    private final String adCode;
    private ViewGroup container;
    private AdViewBinder binder;
    private boolean autoRefresh = true;
    private int width;
    private int height;

    public AdRequestBuilder(Context context, String adCode) {
        this.adCode = adCode;
    }

    public AdRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequestBuilder setViewBinder(AdViewBinder binder) {
        this.binder = binder;
        return this;
    }

    public AdRequestBuilder setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        return this;
    }

    public AdRequestBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public AdRequest build() {
        return new AdRequest(adCode, container, binder, autoRefresh, width, height);
    }
}
