/*
 * Robolectric tests of the about screen's rate, share and close buttons, and of the home screen's
 * recents list showing its ad row next to a real recent file. The about tests read what the
 * activity tried to start from Robolectric's record of started activities, so no real store app or
 * chooser is needed. The recents test reuses ExplorerPanelTest to start the main screen and
 * FileOperationsTest to search the view tree for text.
 */
package com.dalnovan.app;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import theme.ThemedActivity;
import ui.main.ExplorerPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void rateOpensTheDialogAndItsStorePageAndCloseFinishes() {
        // setup() takes the activity through create, start and resume, so its buttons exist and
        // respond to clicks.
        ThemedActivity about = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        about.findViewById(R.id.rate).performClick();
        // The rate button is expected to show an AlertDialog, and the latest dialog Robolectric
        // saw is taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(about.getString(R.string.rate_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main looper, so that any start of the store page queued by
        // the button has happened before it is read.
        ExplorerPanelTest.idle();
        assertEquals("market://details?id=com.pora.file.explorer",
                shadowOf(about).getNextStartedActivity().getData().toString());
        // Close is pressed last, after the store page was checked, since finishing the activity is
        // what the test expects close to do.
        about.findViewById(R.id.close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareBuildsAChooserWithTheAppLink() {
        ThemedActivity about = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        about.findViewById(R.id.share).performClick();
        // The share button starts a chooser rather than the send intent itself, and the real
        // intent travels inside the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked, so any message placed before the store link does
        // not break the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.pora.file.explorer"));
    }

    @Test
    public void recentsAdReachesTheHomeList() throws Exception {
        // The file is made before the panel starts, so the recents list already has it to show
        // when the home screen first loads.
        File file = new File(Environment.getExternalStorageDirectory(), "recent.txt");
        file.createNewFile();
        final ExplorerPanel panel = ExplorerPanelTest.start();
        final RecyclerView recents = (RecyclerView) panel.findViewById(R.id.recents_recycler);
        // Both texts must be shown at once, so an ad row alone, or a file row alone, does not end
        // the wait.
        Waiter.waitFor("ad in recents", () -> FileOperationsTest.shows(recents, NativeAd.TITLE)
                && FileOperationsTest.shows(recents, "recent.txt"));
    }
}
