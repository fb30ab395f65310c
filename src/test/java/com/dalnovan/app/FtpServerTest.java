/*
 * Drives the FTP server screen end to end under Robolectric, then checks it with a real FTPClient
 * over loopback. openServerOnWifi points a connection record at a fresh temp folder and a free
 * port, fakes Wi-Fi and opens the screen, filling the port, served and server fields that later
 * steps read. A click on the action button only queues a service intent, so runStartedService must
 * follow each click to actually run FtpService. The service controller is kept across calls, so
 * start and stop commands in one test reach the same service instance.
 */
package com.dalnovan.app;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pora.file.explorer.R;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;
import ui.main.ExplorerPanel;

import static com.dalnovan.app.ExplorerPanelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FtpServerTest {
    /**
     * Built from the first started command and reused afterwards; stays null until
     * runStartedService first runs.
     */
    private ServiceController<FtpService> service;
    /**
     * Port picked free in openServerOnWifi and written into the connection; assertRefused probes
     * the same port.
     */
    private int port;
    private File served;
    private StorageConnection server;

    /**
     * With true, installs a connected TYPE_WIFI network as the active one; with false, sets no
     * active network at all rather than a disconnected one.
     */
    private static void setWifi(boolean wifi) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo info = wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private static ExplorerPanel openServer() throws Exception {
        final ExplorerPanel panel = ExplorerPanelTest.start();
        // Opens the server entry as the panel's root, then waits until the server screen's action
        // button has been inflated.
        panel.openRoot(panel.resolver.getServerEntry(), panel.resolver.getCurrentEntry());
        Waiter.waitFor("server screen", () -> panel.findViewById(R.id.action) != null);
        return panel;
    }

    /**
     * Runs the service for the command the receiver started, as the host would.
     */
    private void runStartedService() {
        // Takes the intent the app queued with startService; Robolectric does not run services by
        // itself, so this stands in for the system delivering it.
        Intent command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Only the first command builds and creates the service, so a later stop command lands on
        // the instance that is holding the server socket, not on a new one.
        if (service == null) {
            service = Robolectric.buildService(FtpService.class, command).create();
        }
        // Delivers the command with flags 0 and start id 1.
        service.withIntent(command).startCommand(0, 1);
    }

    /**
     * Points the server connection at a folder made here and a free port, and opens the screen.
     */
    private ExplorerPanel openServerOnWifi() throws Exception {
        served = Files.createTempDirectory("served").toFile();
        new File(served, "shared.txt").createNewFile();
        // Binding port 0 lets the system pick an unused port; the socket is closed at once so the
        // FTP service can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Creates the connection record; its id picks the row that the update below changes.
        server = StorageConnection.create(RuntimeEnvironment.getApplication(), null);
        ContentValues values = new ContentValues();
        values.put(ConnectionsContract.PATH, served.getAbsolutePath());
        values.put(ConnectionsContract.PORT, port);
        // Writes the served folder and port into that row, so the screen and the service read
        // these values instead of their defaults.
        RuntimeEnvironment.getApplication().getContentResolver()
                .update(ConnectionsContract.buildConnectionUri(server.id), values, null, null);
        // Wi-Fi has to be up before the screen opens, or starting would show the no-Wi-Fi warning
        // instead.
        setWifi(true);
        return openServer();
    }

    private void start(final ExplorerPanel panel) throws Exception {
        panel.findViewById(R.id.action).performClick();
        // Idling the main looper lets the click's work queue the service intent before
        // runStartedService looks for it.
        ExplorerPanelTest.idle();
        runStartedService();
        Waiter.waitFor("running shown", () -> text(panel, R.id.action).equals(panel.getString(R.string.stop_ftp)));
    }

    /**
     * Any IOException from connect, such as a refused connection, counts as success; only a
     * connection that opens fails the test.
     */
    private void assertRefused() {
        try {
            new FTPClient().connect("127.0.0.1", port);
            fail("the port still answers");
        } catch (IOException expected) {
        }
    }

    @Test
    public void startsServesAndStops() throws Exception {
        final ExplorerPanel panel = openServerOnWifi();
        // Before starting, the screen shows the folder, the account and the start label written by
        // openServerOnWifi.
        assertEquals(served.getAbsolutePath(), text(panel, R.id.path));
        assertEquals(server.username, text(panel, R.id.username));
        assertEquals(server.password, text(panel, R.id.password));
        assertEquals(panel.getString(R.string.start_ftp), text(panel, R.id.action));

        start(panel);
        assertEquals(panel.getString(R.string.ftp_status_running), text(panel, R.id.status));
        // The displayed address has to end with ":" and the port chosen at setup, for example
        // ":40123".
        assertTrue(text(panel, R.id.address).endsWith(":" + port));

        FTPClient client = new FTPClient();
        client.connect("127.0.0.1", port);
        assertTrue(client.login(server.username, server.password));
        // The listing has to hold only shared.txt, the single file created in the served folder.
        assertEquals(Arrays.asList("shared.txt"), Arrays.asList(client.listNames()));
        client.disconnect();

        // The second click issues the stop command, which is again run on the same service
        // instance.
        panel.findViewById(R.id.action).performClick();
        ExplorerPanelTest.idle();
        runStartedService();
        Waiter.waitFor("stopped shown", () -> text(panel, R.id.action).equals(panel.getString(R.string.start_ftp)));
        assertRefused();
    }

    @Test
    public void losingWifiStopsTheServer() throws Exception {
        final ExplorerPanel panel = openServerOnWifi();
        start(panel);
        // Changing the shadow's network info only changes what is reported; the broadcast below is
        // what tells the app that Wi-Fi is gone.
        setWifi(false);
        panel.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ExplorerPanelTest.idle();
        assertEquals(panel.getString(R.string.ftp_no_wifi), text(panel, R.id.warning));
        // The app's reaction to the broadcast queued a service command, and running it is what
        // stops the server.
        runStartedService();
        Waiter.waitFor("server stopped", () -> !FtpIntents.isServerRunning(panel));
        assertRefused();
    }

    @Test
    public void startWithoutWifiShowsTheWarning() throws Exception {
        setWifi(false);
        ExplorerPanel panel = openServer();
        panel.findViewById(R.id.action).performClick();
        assertEquals(panel.getString(R.string.ftp_no_wifi), text(panel, R.id.warning));
        // Without Wi-Fi the click only warns, and no service intent is queued.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
    }
}
