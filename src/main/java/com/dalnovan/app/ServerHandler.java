/*
 * Handles start and stop requests for FtpService on a given Looper. The service is held only
 * weakly, so messages that arrive after it has been collected are ignored. Each outcome is
 * announced by a broadcast carrying the service's root under the "root" extra.
 */
package com.dalnovan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.pora.file.explorer.R;

import java.lang.ref.WeakReference;

public class ServerHandler extends Handler {
    private final WeakReference<FtpService> serviceRef;

    public ServerHandler(Looper looper, FtpService service) {
        super(looper);
        this.serviceRef = new WeakReference<>(service);
    }

    private void sendStatusBroadcast(FtpService service, String action) {
        Intent intentBroadcast = new Intent(action);
        Bundle extraInformation = new Bundle();
        extraInformation.putParcelable("root", service.getRoot());
        intentBroadcast.putExtras(extraInformation);
        service.sendBroadcast(intentBroadcast);
    }

    /**
     * Stops the server only if one exists, but always stops the service and broadcasts
     * ACTION_STOPPED, even when nothing was running.
     */
    protected void shutdown(FtpService service) {
        if (service.getServer() != null) {
            service.stopServer();
        }

        service.stopSelf();

        sendStatusBroadcast(service, FtpIntents.ACTION_STOPPED);
    }

    @Override
    public void handleMessage(Message msg) {
        FtpService service = this.serviceRef.get();
        if (service != null) {
            // arg1 1 starts the server and 2 shuts it down; any other value is ignored.
            if (msg.arg1 == 1) {
                this.startServer(service);
            } else if (msg.arg1 == 2) {
                this.shutdown(service);
            }
        }
    }

    protected void startServer(FtpService service) {
        Context context;
        // Does nothing when a server already exists. If startServer fails or still leaves no
        // server, the service stops itself without any broadcast.
        if (service.getServer() == null) {
            if (!service.startServer() || service.getServer() == null) {
                service.stopSelf();
                return;
            }

            sendStatusBroadcast(service, FtpIntents.ACTION_STARTED);

            // The address toast appears only when the service reports no root. Its text is the
            // notification title, a line break, and the notification text formatted with the
            // server address.
            if (service.getRoot() == null) {
                context = service.getApplicationContext();
                Toast.makeText(
                        context,
                        context.getString(R.string.ftp_notif_title)
                                + " \n "
                                + String.format(
                                context.getString(R.string.ftp_notif_text),
                                FtpIntents.getServerAddress(context)),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
