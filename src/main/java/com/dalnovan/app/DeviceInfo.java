/*
 * Both getters read the active network through activeNetwork, which returns null when there is no
 * connectivity service or no active network. That null becomes -1 for the type and an empty string
 * for the name.
 */
package com.dalnovan.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network's type and name; -1 and "" without one.
 */
public final class DeviceInfo {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? -1 : info.getType();
    }

    public static String getNetworkName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }

    private DeviceInfo() {
    }
}
