/*
 * Robolectric tests of remote storage connections: adding, editing and deleting them through
 * ConnectionsFragment against a LocalFtpServer, checking logins over plain FTP and TLS with
 * ConnectionTester, and validating the create dialog. stored() reads the rows straight from the
 * connections provider, so each test can check what was saved and not only what the list shows.
 * Every test that opens the list expects one predefined connection to exist before it adds its
 * own. The server field is set by a test that needs one and stopped by the @After hook.
 */
package com.dalnovan.app;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.pora.file.explorer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;
import remote.ConnectionTester;
import ui.main.ExplorerPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsTest {
    /**
     * Set only by tests that need an FTP server, and left null by dialogValidation, which is why
     * stopServer checks it first.
     */
    private LocalFtpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Queries every row with no projection, selection or order and maps each through
     * StorageConnection.fromCursor, closing the cursor by try-with-resources. The tests rely on
     * the row order the provider returns: the predefined connection at index 0 and the added one
     * at index 1.
     */
    private static List<StorageConnection> stored() {
        List<StorageConnection> rows = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ConnectionsContract.buildConnectionsUri(), null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(StorageConnection.fromCursor(c));
            }
        }
        return rows;
    }

    /**
     * Opens the connections root from whatever entry is current, then waits until the fragment
     * exists, its adapter is set and it has at least one row (the predefined one), because the
     * list fills in after openRoot returns.
     */
    private static ConnectionsFragment openConnections(final ExplorerPanel panel) throws InterruptedException {
        panel.openRoot(panel.resolver.getConnectionsEntry(), panel.resolver.getCurrentEntry());
        Waiter.waitFor("connections listed", () -> ConnectionsFragment.find(panel.getFragmentManager()) != null
                && ConnectionsFragment.find(panel.getFragmentManager()).adapter != null
                && ConnectionsFragment.find(panel.getFragmentManager()).adapter.getCount() > 0);
        return ConnectionsFragment.find(panel.getFragmentManager());
    }

    /**
     * Writes into whichever dialog Robolectric saw last, so callers must first wait for the dialog
     * they mean to fill. The port goes in as its decimal text, e.g. 2121 becomes "2121". The
     * dialog is returned so the caller can press its positive button.
     */
    private static AlertDialog fill(String name, String host, int port, String user, String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.host)).setText(host);
        ((EditText) dialog.findViewById(R.id.port)).setText(String.valueOf(port));
        ((EditText) dialog.findViewById(R.id.username)).setText(user);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        return dialog;
    }

    /** Presses a row as a finger does: down, held past the long-press timeout, then up. */
    private static void longPress(ListView list, int position) {
        // The ListView only holds views for visible rows, so the adapter position is shifted by
        // the first visible position; e.g. position 1 with row 0 at the top gives child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper clock past the tap timeout plus the long-press timeout, with
        // 100 ms to spare, so the long-press callback posted on ACTION_DOWN runs before the finger
        // lifts. With a 100 ms tap timeout and a 500 ms long-press timeout that is 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // The up event keeps its original down time, so the view treats it as the end of the same
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ExplorerPanelTest.idle();
    }

    @Test
    public void addsConnectionThenListsAndOpensItsFiles() throws Exception {
        // The server accepts only alice with password "secret" over plain FTP, and hello.txt in
        // its home folder is what a good login should list.
        server = new LocalFtpServer("alice", "secret", false);
        new File(server.home, "hello.txt").createNewFile();
        final ExplorerPanel panel = ExplorerPanelTest.start();
        ConnectionsFragment fragment = openConnections(panel);
        // Only the predefined connection is there before the test adds one.
        assertEquals(1, fragment.adapter.getCount());

        panel.findViewById(R.id.fab).performClick();
        Waiter.waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The first attempt uses a wrong password, which must fail and leave the stored rows
        // unchanged.
        fill("Local", "127.0.0.1", server.port, "alice", "wrong").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits half a second so that the check below sees the outcome of the rejected login
        // rather than the state before it was tried.
        Thread.sleep(500);
        Waiter.waitFor("nothing stored", () -> stored().size() == 1);
        // The progress view going away marks the failed attempt as done, so the fab can be used
        // again.
        Waiter.waitFor("progress cleared", () -> panel.findViewById(R.id.progress).getVisibility() == View.GONE);

        panel.findViewById(R.id.fab).performClick();
        // Waits for a fresh dialog with an empty name field, so fill writes into the new dialog
        // and not into the one used before.
        Waiter.waitFor("second dialog", () -> ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.name) != null
                && ((EditText) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.name)).getText().length() == 0);
        fill("Local", "127.0.0.1", server.port, "alice", "secret").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the right password the panel opens the new connection straight away and lists the
        // server's home folder.
        Waiter.waitFor("server listed", () -> ExplorerPanelTest.listed(panel).equals(List.of("hello.txt")));
        assertEquals(2, stored().size());
        // The connection just opened becomes the panel's start entry, shown under its given name.
        assertEquals("Local", panel.startEntry().label);
    }

    @Test
    public void editsAndDeletesButKeepsThePredefinedOne() throws Exception {
        server = new LocalFtpServer("bob", "pw", false);
        StorageConnection connection = new StorageConnection();
        connection.name = "Old";
        connection.scheme = "ftp";
        connection.type = StorageConnection.CUSTOM_TYPE;
        connection.host = "127.0.0.1";
        connection.port = server.port;
        connection.username = "bob";
        connection.password = "pw";
        // The connection is normalized before testing, as a dialog-built one would be.
        connection.normalize();
        // A successful test here also leaves the connection stored, which is why the list below
        // shows two rows.
        assertTrue(ConnectionTester.test(RuntimeEnvironment.getApplication(), connection, 0));
        final ExplorerPanel panel = ExplorerPanelTest.start();
        final ConnectionsFragment fragment = openConnections(panel);
        Waiter.waitFor("two rows", () -> fragment.adapter.getCount() == 2);

        // Row 1 is the custom connection; row 0 is the predefined one.
        longPress((ListView) fragment.getView().findViewById(R.id.list), 1);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with its edit item directly, since Robolectric does not show
        // the popup for a real tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_edit));
        // Editing opens a dialog over the list and does not navigate away from the fragment.
        assertTrue(fragment.isVisible());
        Waiter.waitFor("edit dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Old", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        // The stored scheme "ftp" is shown as "FTP" in the spinner, and a custom connection hides
        // the path field.
        assertEquals("FTP", ((Spinner) edit.findViewById(R.id.scheme)).getSelectedItem());
        assertFalse(edit.findViewById(R.id.pathContainer).isShown());
        ((EditText) edit.findViewById(R.id.name)).setText("New");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiter.waitFor("renamed", () -> "New".equals(stored().get(1).name));

        // Position 0 is the predefined connection; its edit dialog is a new one and, unlike the
        // custom one's, shows the path field.
        fragment.onPopupItemSelected(new RoboMenuItem(R.id.menu_edit), 0);
        Waiter.waitFor("predefined dialog", () -> ShadowDialog.getLatestDialog() != edit);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pathContainer).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // Deleting the predefined connection shows no confirm dialog, only a message, so the row
        // stays.
        fragment.onPopupItemSelected(new RoboMenuItem(R.id.menu_delete), 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != edit);
        Waiter.waitFor("predefined message", () -> FileOperationsTest.shows(panel.getWindow().getDecorView(),
                AppConstants.PREDEFINED_DELETE_MESSAGE));

        // Deleting the custom row asks for confirmation first, and only the positive button
        // removes it from the provider and the list.
        fragment.onPopupItemSelected(new RoboMenuItem(R.id.menu_delete), 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiter.waitFor("deleted", () -> stored().size() == 1 && fragment.adapter.getCount() == 1);
        // The one row left must be the predefined connection.
        assertEquals(StorageConnection.PREDEFINED_TYPE, stored().get(0).type);
    }

    @Test
    public void secureConnectionLogsInOverTls() throws Exception {
        // The third argument true makes the server require TLS, unlike the other tests.
        server = new LocalFtpServer("carol", "tls", true);
        StorageConnection connection = new StorageConnection();
        connection.name = "Secure";
        connection.scheme = AppConstants.PROTOCOL_FTPS;
        connection.type = StorageConnection.CUSTOM_TYPE;
        connection.host = "127.0.0.1";
        connection.port = server.port;
        connection.username = "carol";
        connection.password = "tls";
        // No normalize() call here: the FTPS scheme constant is set directly. The right password
        // must log in over TLS and a wrong one must be refused.
        assertTrue(ConnectionTester.test(RuntimeEnvironment.getApplication(), connection, 0));
        connection.password = "nope";
        assertFalse(ConnectionTester.test(RuntimeEnvironment.getApplication(), connection, 0));
    }

    @Test
    public void dialogValidation() {
        // isValid is called on a dialog that is never shown, so only the check on the connection's
        // fields is tested.
        CreateConnectionDialog dialog = new CreateConnectionDialog();
        StorageConnection connection = new StorageConnection();
        connection.name = "n";
        connection.host = "h";
        connection.port = 21;
        connection.username = "u";
        connection.password = "p";
        assertTrue(dialog.isValid(connection));
        // Each required field is broken in turn and then restored, so every assertFalse has
        // exactly one bad field: an empty host, port 0 or an empty username.
        connection.host = "";
        assertFalse(dialog.isValid(connection));
        connection.host = "h";
        connection.port = 0;
        assertFalse(dialog.isValid(connection));
        connection.port = 21;
        connection.username = "";
        assertFalse(dialog.isValid(connection));
        // An anonymous connection passes without a username.
        connection.setAnonymous(true);
        assertTrue(dialog.isValid(connection));
    }
}
