/*
 * Casts the ad result to NativeAd and gives any non-null ad to the recents adapter; a null result
 * is ignored.
 */
package com.dalnovan.app;

class RecentsAdListener extends AsyncResultCallback {
    final HomeFragment fragment;

    RecentsAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        deliver((NativeAd) result);
    }

    public void deliver(NativeAd ads) {
        if (ads != null) {
            fragment.recentsAdapter.setAdUnit(ads);
        }
    }
}
