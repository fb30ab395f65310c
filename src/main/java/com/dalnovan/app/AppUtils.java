package com.dalnovan.app;

import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import app.core.base.context.AppContextHolder;

/**
 * The app's links and status bar colour.
 */
public final class AppUtils {
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * A darker shade of color for the status bar.
     */
    public static int adjustColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static boolean supportsStatusBarColor() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean supportsTintedStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * The page that tells how the app handles data.
     */
    public static Uri getViewUri() {
        return Uri.parse(ClickHandler.TERMS_URL);
    }

    /**
     * The app's store page on the web.
     */
    public static Uri getAppLink() {
        return Uri.parse(STORE_PAGE + AppContextHolder.getContext().getPackageName());
    }

    private AppUtils() {
    }
}
