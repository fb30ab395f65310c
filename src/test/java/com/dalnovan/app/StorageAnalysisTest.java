/*
 * Tests the storage analysis screen against a FakeMediaStore and a shadowed StatFs. Category sizes
 * come from media store rows by content URI and file kind. "Other" is the used space minus the
 * category totals, and the results list holds one more row when ads are enabled. The last test
 * pins down how MediaScanner.formatFileSize picks units and digits.
 */
package com.dalnovan.app;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import ui.main.ExplorerPanel;

import static com.dalnovan.app.ExplorerPanelTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageAnalysisTest {

    private static ExplorerPanel analyse(boolean ads) throws Exception {
        // 1000 blocks with 500 free means 500 blocks in use; at 4096 bytes per block that is
        // 2,048,000 bytes used, the figure the tests use for "other".
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        final ExplorerPanel panel = ExplorerPanelTest.start();
        // Every resume switches ads on, so they are switched off only once the screen is up.
        AdLoader.getInstance().setEnabled(ads);
        SizeFragment.show(panel.getFragmentManager());
        // Waits until the "other" size view exists and the progress indicator is hidden, that is,
        // until the scan has finished.
        Waiter.waitFor("sizes shown", () -> panel.findViewById(R.id.tv_other_size) != null
                && !panel.findViewById(R.id.progress).isShown());
        return panel;
    }

    @Test
    public void showsTheSizeOfEachCategoryAndTheAdRow() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        String base = Environment.getExternalStorageDirectory().getPath();
        // The two images add up to 1000 + 24 = 1024 bytes, shown as "1.00 KB".
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, base + "/DCIM/a.jpg", 1000);
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, base + "/DCIM/b.jpg", 24);
        media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, base + "/Music/a.mp3", 2048);
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, base + "/Movies/a.mp4", 3 * 1048576);
        // Among the generic files, the .apk counts as an app (500 B) and the .pdf as a document
        // (700 B); the .bin file falls in neither category.
        media.add(MediaStore.Files.getContentUri("external"), base + "/Download/a.apk", 500);
        media.add(MediaStore.Files.getContentUri("external"), base + "/Download/b.pdf", 700);
        media.add(MediaStore.Files.getContentUri("external"), base + "/Download/c.bin", 900);
        ExplorerPanel panel = analyse(true);
        assertEquals("1.00 KB", text(panel, R.id.tv_picture_size));
        assertEquals("2.00 KB", text(panel, R.id.tv_audio_size));
        assertEquals("3.00 MB", text(panel, R.id.tv_video_size));
        assertEquals("700 B", text(panel, R.id.tv_document_size));
        assertEquals("500 B", text(panel, R.id.tv_app_size));
        // 2,048,000 minus 1024, 2048, 3,145,728, 500 and 700 gives -1,102,000, and formatFileSize
        // shows any negative value as "0 B", so this case expects "0 B".
        long other = 500L * 4096 - 1024 - 2048 - 3 * 1048576 - 500 - 700;
        assertEquals(MediaScanner.formatFileSize(other), text(panel, R.id.tv_other_size));
        // Every cursor the fake store handed out must have been closed by the scan.
        for (Cursor cursor : media.cursors) {
            assertTrue(cursor.isClosed());
        }

        final RecyclerView results = (RecyclerView) panel.findViewById(R.id.results);
        // Five rows with ads on against four with ads off, as in the next test; scrolling to
        // position 1 binds the ad row so its title can be found.
        assertEquals(5, results.getAdapter().getItemCount());
        results.scrollToPosition(1);
        Waiter.waitFor("ad row bound", () -> FileOperationsTest.shows(results, NativeAd.TITLE));
    }

    @Test
    public void emptyMediaStoreShowsZeroSizesAndNoAdWhenAdsAreOff() throws Exception {
        FakeMediaStore.install();
        ExplorerPanel panel = analyse(false);
        assertEquals("0 B", text(panel, R.id.tv_picture_size));
        assertEquals("0 B", text(panel, R.id.tv_document_size));
        // With an empty store, nothing is subtracted, so "other" is the whole 2,048,000 bytes in
        // use.
        assertEquals(MediaScanner.formatFileSize(500L * 4096), text(panel, R.id.tv_other_size));
        ExplorerPanelTest.idle();
        assertEquals(4, ((RecyclerView) panel.findViewById(R.id.results)).getAdapter().getItemCount());
    }

    @Test
    public void formatsSizesAtTheUnitEdges() {
        // Zero and negative sizes both show "0 B".
        assertEquals("0 B", MediaScanner.formatFileSize(0));
        assertEquals("0 B", MediaScanner.formatFileSize(-5));
        // Three significant digits: 5 shows as "5.00 B" but 999 as "999 B".
        assertEquals("5.00 B", MediaScanner.formatFileSize(5));
        assertEquals("999 B", MediaScanner.formatFileSize(999));
        // The unit steps up from 1000 while dividing by 1024: 1000 / 1024 = 0.977, shown as "0.98
        // KB", and 56832 / 1024 = 55.5 KB.
        assertEquals("0.98 KB", MediaScanner.formatFileSize(1000));
        assertEquals("55.5 KB", MediaScanner.formatFileSize(56832));
        assertEquals("0.98 MB", MediaScanner.formatFileSize(1024000));
        assertEquals("0.98 GB", MediaScanner.formatFileSize(1048576000));
    }
}
