/*
 * Robolectric tests of the file operations on ExplorerPanel: creating folders and files from the
 * fab menu, moving and copying folders, reporting a failed copy, and returning a picked or newly
 * saved document to another app. Every test works inside Robolectric's external storage folder and
 * checks the result on disk as well as in the listing. openFolder starts the panel with an intent
 * and browses into one folder, fabItem opens an entry of the fab menu, and moveOrCopy drives the
 * long-press, choice and target steps. shows is shared with other test classes to find on-screen
 * text.
 */
package com.dalnovan.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import model.FileEntry;
import storage.provider.documents.StorageProvider;
import ui.main.ExplorerPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileOperationsTest {
    private final File base = Environment.getExternalStorageDirectory();

    /**
     * Walks the view tree depth first and stops at the first TextView whose whole text equals the
     * given text; a partial match does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creating the folder first also ensures the storage root is not empty, which openStorage
     * waits for. The last wait checks the panel is inside the folder, not just that the tap
     * happened.
     */
    private ExplorerPanel openFolder(Intent intent, String folder) throws Exception {
        new File(base, folder).mkdirs();
        ExplorerPanel panel = ExplorerPanelTest.start(intent);
        ExplorerPanelTest.openStorage(panel);
        ExplorerPanelTest.click(panel, folder);
        Waiter.waitFor("in " + folder, () -> folder.equals(panel.getCurrentDirectory().name));
        return panel;
    }

    /**
     * The menu item only exists once the main fab has opened the menu, hence the wait between the
     * two clicks.
     */
    private static void fabItem(ExplorerPanel panel, int id) throws InterruptedException {
        Waiter.waitFor("fab shown", () -> panel.findViewById(R.id.fab_menu).isShown());
        panel.findViewById(R.id.fab).performClick();
        Waiter.waitFor("menu open", () -> panel.findViewById(id) != null);
        panel.findViewById(id).performClick();
    }

    @Test
    public void createsFolderAndRejectsEmptyName() throws Exception {
        final ExplorerPanel panel = openFolder(new Intent(), "made");
        fabItem(panel, R.id.fab_create_folder);
        Waiter.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty name must show create_error instead of creating anything.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiter.waitFor("error shown", () -> shows(panel.getWindow().getDecorView(), panel.getString(R.string.create_error)));

        fabItem(panel, R.id.fab_create_folder);
        // Waits for a dialog other than the first one, so the name is typed into the new dialog.
        Waiter.waitFor("second dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(android.R.id.text1)).setText("photos");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waiter.waitFor("folder listed", () -> ExplorerPanelTest.listed(panel).contains("photos"));
        assertTrue(new File(base, "made/photos").isDirectory());
    }

    @Test
    public void createsFileFromFabMenu() throws Exception {
        final ExplorerPanel panel = openFolder(new Intent(), "notes");
        fabItem(panel, R.id.fab_create_file);
        // The fab menu stays hidden while the save bar for the new file is showing.
        assertFalse(panel.findViewById(R.id.fab_menu).isShown());
        Waiter.waitFor("save bar", () -> panel.findViewById(android.R.id.button1) != null);
        ((EditText) panel.findViewById(R.id.container_save).findViewById(android.R.id.title)).setText("todo.txt");
        panel.findViewById(R.id.container_save).findViewById(android.R.id.button1).performClick();
        Waiter.waitFor("file listed", () -> ExplorerPanelTest.listed(panel).contains("todo.txt"));
        assertTrue(new File(base, "notes/todo.txt").isFile());
        Waiter.waitFor("fab back after save", () -> panel.findViewById(R.id.fab_menu).isShown());
        fabItem(panel, R.id.fab_create_file);
        // button2 cancels the save bar, which must also bring the fab menu back.
        panel.findViewById(R.id.container_save).findViewById(android.R.id.button2).performClick();
        Waiter.waitFor("fab back after cancel", () -> panel.findViewById(R.id.fab_menu).isShown());
    }

    /**
     * The long-click listener is called directly with a null view, then the chosen row of the
     * action dialog is clicked; the tests use choice 0 to move and 1 to copy. Each path step is a
     * folder name to open, or null for the back key. The confirm button is enabled only once a
     * target folder is set.
     */
    private static void moveOrCopy(final ExplorerPanel panel, String name, int choice, String... path) throws Exception {
        ListView list = (ListView) panel.findViewById(R.id.list);
        int position = ExplorerPanelTest.listed(panel).indexOf(name);
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        for (String step : path) {
            if (step == null) {
                panel.onBackPressed();
            } else {
                ExplorerPanelTest.click(panel, step);
            }
        }
        final View confirm = panel.findViewById(R.id.container_save).findViewById(android.R.id.button1);
        Waiter.waitFor("target set", confirm::isEnabled);
        confirm.performClick();
        Waiter.waitFor("fab back", () -> panel.findViewById(R.id.fab_menu).isShown());
    }

    @Test
    public void movesAndCopiesFolderIntoChosenFolder() throws Exception {
        new File(base, "box/target").mkdirs();
        new File(base, "box/Sub").mkdirs();
        new File(base, "box/Sub/one.txt").createNewFile();
        new File(base, "box/Sub/two.txt").createNewFile();
        final ExplorerPanel panel = openFolder(new Intent(), "box");
        Waiter.waitFor("Sub listed", () -> ExplorerPanelTest.listed(panel).contains("Sub"));
        // Moves Sub into target, which leaves the panel inside target.
        moveOrCopy(panel, "Sub", 0, "target");
        Waiter.waitFor("moved", () -> new File(base, "box/target/Sub/two.txt").exists());
        assertTrue(new File(base, "box/target/Sub/one.txt").exists());
        assertFalse(new File(base, "box/Sub").exists());
        // The panel now shows target, so Sub must appear there after the move.
        Waiter.waitFor("listing refreshed", () -> ExplorerPanelTest.listed(panel).contains("Sub"));

        // A single null step goes back from target to box, copying Sub back to where it first was
        // while the moved one stays in target.
        moveOrCopy(panel, "Sub", 1, (String) null);
        Waiter.waitFor("copied", () -> new File(base, "box/Sub/two.txt").exists() && new File(base, "box/Sub/one.txt").exists());
        assertTrue(new File(base, "box/target/Sub/two.txt").exists());
    }

    @Test
    public void copyOfSeveralItemsStillReportsAnEarlierFailure() throws Exception {
        new File(base, "pair/target").mkdirs();
        new File(base, "pair/gone.txt").createNewFile();
        new File(base, "pair/kept.txt").createNewFile();
        final ExplorerPanel panel = openFolder(new Intent(), "pair");
        ContentResolver resolver = panel.getContentResolver();
        ArrayList<FileEntry> items = new ArrayList<>();
        // Both entries are built while both files exist; gone.txt is deleted afterwards so the
        // copy fails on the first item only.
        items.add(FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(StorageProvider.AUTHORITY, "primary:pair/gone.txt")));
        items.add(FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(StorageProvider.AUTHORITY, "primary:pair/kept.txt")));
        new File(base, "pair/gone.txt").delete();
        // false asks moveItems for a copy, as the later check that kept.txt still arrives in
        // target shows.
        panel.moveItems(items, FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(StorageProvider.AUTHORITY, "primary:pair/target")), false);
        Waiter.waitFor("later item copied", () -> new File(base, "pair/target/kept.txt").exists());
        // The error from the first item must still be shown once the later item has been copied.
        Waiter.waitFor("error shown", () -> shows(panel.getWindow().getDecorView(), panel.getString(R.string.save_error)));
    }

    @Test
    public void picksFileForAnotherApp() throws Exception {
        new File(base, "pickme/photo.jpg").getParentFile().mkdirs();
        new File(base, "pickme/photo.jpg").createNewFile();
        // A GET_CONTENT request for any type turns a tap on a file into a choice that waits for
        // the select button.
        final ExplorerPanel panel = openFolder(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), "pickme");
        ExplorerPanelTest.click(panel, "photo.jpg");
        View select = panel.findViewById(R.id.container_save).findViewById(android.R.id.button1);
        assertTrue(select.isShown());
        select.performClick();
        Waiter.waitFor("finished", panel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        // The result carries the file's document URI, whose id is the storage root and path of the
        // picked file.
        assertEquals("primary:pickme/photo.jpg",
                android.provider.DocumentsContract.getDocumentId(shadowOf(panel).getResultIntent().getData()));
    }

    @Test
    public void savesNewDocumentForAnotherApp() throws Exception {
        // EXTRA_TITLE gives the name of the new document, so the save button is enabled once a
        // folder is open.
        Intent create = new Intent(Intent.ACTION_CREATE_DOCUMENT).setType("text/plain").putExtra(Intent.EXTRA_TITLE, "out.txt");
        final ExplorerPanel panel = openFolder(create, "exports");
        View save = panel.findViewById(R.id.container_save).findViewById(android.R.id.button1);
        Waiter.waitFor("save enabled", save::isEnabled);
        save.performClick();
        Waiter.waitFor("finished", panel::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
        assertEquals("primary:exports/out.txt",
                android.provider.DocumentsContract.getDocumentId(shadowOf(panel).getResultIntent().getData()));
        // Saving creates an empty file on disk in the chosen folder as well as returning its URI.
        assertTrue(new File(base, "exports/out.txt").isFile());
    }
}
