/*
 * Tests the text editor opened with ACTION_EDIT on a documents-provider URI: loading, the save
 * action, confirmation on leaving with unsaved changes, and the read error for a missing file. The
 * save menu item being visible serves as the sign that the text has unsaved changes. Loading and
 * saving finish asynchronously, so each check waits on the view or the file instead of reading it
 * right after the action.
 */
package com.dalnovan.app;

import android.content.Intent;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import editor.text.ui.screen.TextEditorActivity;
import storage.provider.documents.StorageProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {

    private static TextEditorActivity open(String documentId) {
        // Builds the document URI from a "primary:"-prefixed id, such as "primary:edit/a.txt",
        // under the provider's authority.
        Intent edit = new Intent(Intent.ACTION_EDIT, DocumentsContract.buildDocumentUri(StorageProvider.AUTHORITY, documentId));
        return Robolectric.buildActivity(TextEditorActivity.class, edit).setup().get();
    }

    private static File write(String path, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The save action counts as offered only when the toolbar menu has that item and it is
     * visible.
     */
    private static boolean saveOffered(TextEditorActivity editor) {
        android.view.MenuItem save = ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_save);
        return save != null && save.isVisible();
    }

    private static void waitModified(final TextEditorActivity editor) throws InterruptedException {
        Waiter.waitFor("save offered", () -> saveOffered(editor));
    }

    @Test
    public void editsAndSavesTheFile() throws Exception {
        File file = write("edit/a.txt", "hello\r\nworld");
        final TextEditorActivity editor = open("primary:edit/a.txt");
        final EditText text = (EditText) editor.findViewById(R.id.text);
        // A file holding "hello\r\nworld" loads as "hello\nworld\n", with CRLF turned into LF and
        // a final newline added.
        Waiter.waitFor("loaded", () -> text.getText().toString().equals("hello\nworld\n"));
        text.setText("changed");
        waitModified(editor);
        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        // "changed" is 7 bytes, so the wait ends once the whole text is on disk, written without a
        // trailing newline.
        Waiter.waitFor("saved", () -> file.length() == 7);
        assertEquals("changed", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Once the save is done, the save action hides again.
        Waiter.waitFor("unmodified", () -> !saveOffered(editor));
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() throws Exception {
        write("edit/b.txt", "text");
        final TextEditorActivity editor = open("primary:edit/b.txt");
        final EditText text = (EditText) editor.findViewById(R.id.text);
        Waiter.waitFor("loaded", () -> text.getText().length() > 0);
        text.setText("other");
        waitModified(editor);
        // Leaving with unsaved changes shows the save-changes question instead of finishing at
        // once.
        editor.onBackPressed();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.save_changes),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // Pressing the negative button ends the editor without the changed text being written.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ExplorerPanelTest.idle();
        assertEquals(true, editor.isFinishing());
    }

    @Test
    public void missingFileShowsTheReadError() throws Exception {
        final TextEditorActivity editor = open("primary:edit/none.txt");
        Waiter.waitFor("error shown", () -> FileOperationsTest.shows(editor.getWindow().getDecorView(), AppConstants.ERROR_READ));
        // Nothing was loaded, so an empty editor offers no save over the document.
        Thread.sleep(1200);
        ExplorerPanelTest.idle();
        assertFalse(saveOffered(editor));
    }
}
