/*
 * Owns a HandlerThread with a ServerHandler on its looper. Each start intent, such as the ones
 * ControlReceiver sends, may carry a new root and is queued as a message whose arg1 is the
 * command, so commands are handled one after another off the main thread. startServer builds an
 * Apache FtpServer from the StorageConnection for root, with one user that has write permission,
 * and publishes the bound port. stopServer clears the server and the port, and onDestroy stops a
 * running server and ends the thread.
 */
package com.dalnovan.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;

import data.storage.entry.PathEntry;
import network.storage.data.model.StorageConnection;

/**
 * Runs the FTP server: the folder, user, password and port of the server connection. Started
 * with a command (1 start, 2 stop) that ServerHandler carries out on the service's own thread.
 */
public class FtpService extends Service {
    static final String EXTRA_COMMAND = "command";
    /**
     * The port the running server listens on; 0 while none runs.
     */
    static volatile int port;

    private PathEntry root;
    private FtpServer server;
    private HandlerThread thread;
    private ServerHandler handler;

    /**
     * Turns ACTION_START and ACTION_STOP into the service's start and stop commands.
     */
    public static class ControlReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent command = new Intent(context, FtpService.class);
            // The broadcast's extras, such as a root, are copied onto the command so that
            // onStartCommand can read them.
            if (intent.getExtras() != null) {
                command.putExtras(intent.getExtras());
            }
            // Any action other than ACTION_START becomes command 2 (stop). The receiver is
            // registered for only those two actions.
            command.putExtra(EXTRA_COMMAND, FtpIntents.ACTION_START.equals(intent.getAction()) ? 1 : 2);
            context.startService(command);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread has to be started before getLooper is read, and every command message is then
        // handled on it in the order it was sent.
        thread = new HandlerThread("ftp");
        thread.start();
        handler = new ServerHandler(thread.getLooper(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A command without a root keeps the root from an earlier command, so a stop command
            // doesn't need to repeat it.
            if (intent.hasExtra("root")) {
                root = intent.getParcelableExtra("root");
            }
            Message message = handler.obtainMessage();
            // An intent without a command still sends a message, with arg1 set to 0.
            message.arg1 = intent.getIntExtra(EXTRA_COMMAND, 0);
            handler.sendMessage(message);
        }
        // With START_NOT_STICKY, a service that is killed is not recreated until another command
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Only a started server is stopped, because stopServer dereferences server.
        if (server != null) {
            stopServer();
        }
        // Quitting the looper drops any commands still waiting in the queue.
        thread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public PathEntry getRoot() {
        return root;
    }

    public FtpServer getServer() {
        return server;
    }

    /**
     * False, after broadcasting ACTION_FAILED, when the server can't start.
     */
    public boolean startServer() {
        // The connection supplies the listening port, the login and the user's home folder.
        StorageConnection connection = StorageConnection.create(this, root);
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(connection.port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(connection.username);
        user.setPassword(connection.password);
        user.setHomeDirectory(connection.path);
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        try {
            factory.getUserManager().save(user);
            server = factory.createServer();
            server.start();
            // The port is read back from the factory's listener after the server starts, so the
            // field holds the port the listener reports.
            port = factory.getListener("default").getPort();
            return true;
        } catch (FtpException | RuntimeException e) {
            ErrorLogger.log(e);
            // server is reset so that onDestroy won't try to stop it, and port keeps whatever
            // value it had before.
            server = null;
            sendBroadcast(new Intent(FtpIntents.ACTION_FAILED));
            return false;
        }
    }

    public void stopServer() {
        // Callers must make sure server is set first. Resetting port to 0 makes isServerRunning
        // report false.
        server.stop();
        server = null;
        port = 0;
    }
}
