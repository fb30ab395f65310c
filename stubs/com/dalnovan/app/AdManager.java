/*
 * Stand-in for the ad SDK's loader (no ad service is rebuilt, nothing goes over the network):
 * loading hands a locally made native ad to the callback, on the main thread, or binds it into the
 * request's container; a preloaded ad is kept for the next load of its code.
 */
package com.dalnovan.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, NativeAd> preloaded = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdManager forContext(Context context) {
        return INSTANCE;
    }

    private synchronized NativeAd take(AdRequest request) {
        NativeAd ad = preloaded.remove(request.adCode);
        return ad != null ? ad : new NativeAd(request.adCode);
    }

    public void load(Context context, AdRequest request, final AsyncResultCallback<NativeAd> callback) {
        final NativeAd ad = take(request);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(ad);
                }
            });
        }
    }

    public void loadInto(final Context context, final AdRequest request, final AsyncResultCallback<NativeAd> callback) {
        final NativeAd ad = take(request);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.container != null) {
                    bindAd(context, ad, request);
                }
                if (callback != null) {
                    callback.onResult(ad);
                }
            }
        });
    }

    public synchronized void preload(AdRequest request) {
        preloaded.put(request.adCode, new NativeAd(request.adCode));
    }

    public static void bindAd(Context context, NativeAd ad, AdRequest request) {
        if (ad != null && request.container != null && request.binder != null) {
            request.container.addView(ad.render(request.binder, request.container));
        }
    }
}
