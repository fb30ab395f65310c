/*
 * Holds the action strings that start, stop and report on the FTP server. It also answers the
 * server screen's questions: whether FtpService.port is set, whether the active network is Wi-Fi,
 * and which address to connect to.
 */
package com.dalnovan.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.Locale;

/**
 * The FTP server's broadcasts, and what its screen asks: running, Wi-Fi, and the address.
 */
public final class FtpIntents {
    public static final String ACTION_START = "com.pora.file.explorer.action.FTP_START";
    public static final String ACTION_STOP = "com.pora.file.explorer.action.FTP_STOP";
    public static final String ACTION_STARTED = "com.pora.file.explorer.action.FTP_STARTED";
    public static final String ACTION_STOPPED = "com.pora.file.explorer.action.FTP_STOPPED";
    public static final String ACTION_FAILED = "com.pora.file.explorer.action.FTP_FAILED";

    public static boolean isServerRunning(Context context) {
        // The server counts as running once the service has recorded a listening port, and
        // stopServer sets that port back to 0.
        return FtpService.port > 0;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * This device's Wi-Fi address and the server's port, as an ftp:// address.
     */
    public static String getServerAddress(Context context) {
        int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "ftp://%d.%d.%d.%d:%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff,
                (ip >> 24) & 0xff, FtpService.port);
    }

    private FtpIntents() {
    }
}
