/*
 * Tests the home screen: the storage and memory gauges, the recent-files list with its relative
 * times, and the sections that hide or stay visible. Storage figures come from ShadowStatFs and
 * memory figures from the shadowed ActivityManager, both set before the panel starts so the first
 * load reads them. Lists fill asynchronously, so checks wait on the views instead of reading them
 * straight away.
 */
package com.dalnovan.app;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

import ui.main.ExplorerPanel;

import static com.dalnovan.app.ExplorerPanelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void gaugesCountUpToTheFreeShares() throws Exception {
        // 400 blocks with 100 free and 100 available gives a free share of 100 / 400 = 25 percent,
        // which is the expected "25".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 400, 100, 100);
        // 400 of 1000 bytes available is a 40 percent free share, the expected "40".
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 400;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        ExplorerPanel panel = ExplorerPanelTest.start();
        // Advancing the main looper clock by two seconds lets the gauges finish counting up before
        // their text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("25", text(panel, R.id.tv_storage));
        assertEquals("40", text(panel, R.id.tv_process));
    }

    @Test
    public void recentFileShowsWithItsTimeAndStorageGaugeOpensStorage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "notes/today.txt");
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Setting the time to two hours and one minute ago keeps the age above two hours even
        // after the test's own delay, so it reads "2 hours ago".
        file.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000 - 60 * 1000);
        final ExplorerPanel panel = ExplorerPanelTest.start();
        final RecyclerView recents = (RecyclerView) panel.findViewById(R.id.recents_recycler);
        // Waits until the recents list has rows and its last row carries a title view, meaning
        // that a file row has been bound.
        Waiter.waitFor("recent listed", () -> recents.getChildCount() > 0
                && recents.getChildAt(recents.getChildCount() - 1).findViewById(android.R.id.title) != null);
        TextView title = null;
        TextView date = null;
        // Keeps the last row that has a title; rows without one are skipped.
        for (int i = 0; i < recents.getChildCount(); i++) {
            if (recents.getChildAt(i).findViewById(android.R.id.title) != null) {
                title = (TextView) recents.getChildAt(i).findViewById(android.R.id.title);
                date = (TextView) recents.getChildAt(i).findViewById(android.R.id.summary);
            }
        }
        assertEquals("today.txt", title.getText().toString());
        assertEquals("2 hours ago", date.getText().toString());

        // Tapping the storage gauge opens the storage root, which lists the notes folder created
        // above.
        panel.findViewById(R.id.fl_storage).performClick();
        Waiter.waitFor("storage listed", () -> ExplorerPanelTest.listed(panel).contains("notes"));
        assertEquals("Internal storage", panel.startEntry().label);
    }

    @Test
    public void recentsSectionHidesWhenNothingIsRecent() throws Exception {
        final ExplorerPanel panel = ExplorerPanelTest.start();
        // With no recent files, the recents container is hidden, while the shortcuts list still
        // has items.
        Waiter.waitFor("recents hidden", () -> !panel.findViewById(R.id.recents_container).isShown());
        assertTrue(((RecyclerView) panel.findViewById(R.id.shortcuts_recycler)).getAdapter().getItemCount() > 0);
    }
}
