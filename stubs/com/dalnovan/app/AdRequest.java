/*
 * Stand-in for the ad SDK's request (no ad service is rebuilt): an ad code, the container to bind
 * into (or null), the view binder, auto refresh and an optional size.
 */
package com.dalnovan.app;

import android.view.ViewGroup;

public class AdRequest {
    final String adCode;
    final ViewGroup container;
    final AdViewBinder binder;
    final boolean autoRefresh;
    final int width;
    final int height;

    AdRequest(String adCode, ViewGroup container, AdViewBinder binder, boolean autoRefresh, int width, int height) {
        this.adCode = adCode;
        this.container = container;
        this.binder = binder;
        this.autoRefresh = autoRefresh;
        this.width = width;
        this.height = height;
    }
}
