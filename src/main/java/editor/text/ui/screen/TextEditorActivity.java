/*
 * Edits one text document named by the intent's data uri. onCreate starts a background load, and
 * while the screen is resumed a Timer runs ChangeDetectTask every CHECK_PERIOD milliseconds.
 * Static accessors let outside helpers read and set the editor's private state. setBusy locks
 * editing and shows progress during a load or a save. Pressing back while modified is set asks
 * whether to save or leave, instead of closing.
 */
package editor.text.ui.screen;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dalnovan.app.ChangeDetectTask;
import com.dalnovan.app.ExitEditorListener;
import com.dalnovan.app.LoadTextTask;
import com.dalnovan.app.SaveConfirmListener;
import com.dalnovan.app.SaveTextTask;
import com.dalnovan.app.SnackbarDismissListener;
import com.dalnovan.app.UriOwner;
import com.dalnovan.app.UriStreamOpener;
import com.pora.file.explorer.R;

import java.util.Timer;

/**
 * Edits a text document: loads it, marks it modified while the text differs, saves it, and asks
 * before leaving unsaved changes.
 */
public class TextEditorActivity extends AppCompatActivity implements UriOwner {
    /**
     * Delay before the first change check and time between checks, in milliseconds.
     */
    private static final long CHECK_PERIOD = 500;

    private Uri uri;
    private EditText editText;
    private View progress;
    private String originalText;
    /**
     * volatile, so a value written from a thread other than the main one is seen by the menu and
     * by back press.
     */
    private volatile boolean modified;
    private boolean busy;
    private UriStreamOpener fileHelper;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        editText = (EditText) findViewById(R.id.text);
        progress = findViewById(R.id.progress);
        fileHelper = new UriStreamOpener(this);
        uri = getIntent().getData();
        // The title is the part after the last slash of the last path segment: a segment
        // "primary:Docs/notes.txt" gives "notes.txt", and a segment without a slash is used whole.
        setTitle(uri.getLastPathSegment().substring(uri.getLastPathSegment().lastIndexOf('/') + 1));
        new LoadTextTask(this, uri).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cancelled Timer cannot schedule again, so each resume makes a new one; onPause cancels
        // it, so no checks run while the screen is paused.
        timer = new Timer();
        timer.schedule(new ChangeDetectTask(this), CHECK_PERIOD, CHECK_PERIOD);
    }

    @Override
    protected void onPause() {
        timer.cancel();
        super.onPause();
    }

    public static EditText getEditText(TextEditorActivity editor) {
        return editor.editText;
    }

    public static String getOriginalText(TextEditorActivity editor) {
        return editor.originalText;
    }

    public static void setOriginalText(TextEditorActivity editor, String text) {
        editor.originalText = text;
    }

    public static void setModified(TextEditorActivity editor, boolean modified) {
        editor.modified = modified;
    }

    public static void setLoading(TextEditorActivity editor, boolean loading) {
        editor.setBusy(loading);
    }

    public static void setSaving(TextEditorActivity editor, boolean saving) {
        editor.setBusy(saving);
    }

    /**
     * Loading and saving share this: the text is locked while busy, and busy also hides the save
     * item when the menu is built.
     */
    private void setBusy(boolean busy) {
        this.busy = busy;
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        editText.setEnabled(!busy);
    }

    public static UriStreamOpener getFileHelper(TextEditorActivity editor) {
        return editor.fileHelper;
    }

    /**
     * closeAfterSave is passed to SaveTextTask together with the document's uri.
     */
    public static void saveText(TextEditorActivity editor, boolean closeAfterSave) {
        new SaveTextTask(editor, editor.uri, closeAfterSave).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void showError(String message) {
        // Indefinite, so the error stays until the dismiss action is tapped.
        Snackbar snackbar = Snackbar.make(editText, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.dismiss, new SnackbarDismissListener(this, snackbar));
        snackbar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_editor, menu);
        // Save is shown only when the text is modified and no load or save is running.
        menu.findItem(R.id.menu_save).setVisible(modified && !busy);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            saveText(this, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (modified) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.save_changes)
                    .setPositiveButton(R.string.save, new SaveConfirmListener(this))
                    .setNegativeButton(R.string.leave, new ExitEditorListener(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
