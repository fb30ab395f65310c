/*
 * Robolectric tests of ExplorerPanel's main screen: the first-run guide, browsing down and back up
 * by the stack spinner and the back key, restoring the folder stack on the next start, and folder
 * search. The static helpers are shared with the other test classes. start builds the activity and
 * waits for state.ready, openStorage opens internal storage and waits for a listing, click taps a
 * listed name, and listed reads the names the folder list shows. Because listed returns an empty
 * list whenever no folder listing is on screen, waits on it simply keep waiting through other
 * screens.
 */
package com.dalnovan.app;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pora.file.explorer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import settings.guide.toggle.view.SwitchSetting;
import ui.main.ExplorerPanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExplorerPanelTest {

    /**
     * Reads names only when the list view exists, is backed by a DirectoryAdapter and is shown; in
     * every other case, such as the home screen, the result is empty. The names come out in
     * adapter order.
     */
    static List<String> listed(ExplorerPanel panel) {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) panel.findViewById(R.id.list);
        if (list != null && list.getAdapter() instanceof DirectoryAdapter && list.isShown()) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                names.add(((model.FileEntry) list.getAdapter().getItem(i)).name);
            }
        }
        return names;
    }

    static String text(ExplorerPanel panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static ExplorerPanel start() throws InterruptedException {
        return start(new Intent());
    }

    /**
     * Some setup finishes after setup() returns, so callers get the panel only once state.ready is
     * true.
     */
    static ExplorerPanel start(Intent intent) throws InterruptedException {
        final ExplorerPanel panel = Robolectric.buildActivity(ExplorerPanel.class, intent).setup().get();
        Waiter.waitFor("restored", () -> panel.state.ready);
        return panel;
    }

    /**
     * The wait needs at least one name in storage, so tests create their folders before calling
     * this.
     */
    static void openStorage(final ExplorerPanel panel) throws InterruptedException {
        panel.openRoot(panel.resolver.getStorageEntry(), panel.resolver.getCurrentEntry());
        Waiter.waitFor("storage listed", () -> panel.getCurrentDirectory() != null && listed(panel).size() > 0);
    }

    /**
     * Waits for the name to be listed, then finds its adapter position and builds that row's view,
     * because performItemClick needs a view. The position doubles as the row id.
     */
    static void click(final ExplorerPanel panel, String name) throws InterruptedException {
        Waiter.waitFor(name + " listed", () -> listed(panel).contains(name));
        ListView list = (ListView) panel.findViewById(R.id.list);
        int position = listed(panel).indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void guideLeadsToMainScreenOnceThenIsSkipped() {
        SwitchSetting guide = Robolectric.buildActivity(SwitchSetting.class).setup().get();
        View start = guide.findViewById(R.id.action);
        // The start button stays unclickable until the toggle is pressed.
        assertTrue(!start.isClickable());
        guide.findViewById(R.id.toggle_icon).performClick();
        assertTrue(start.performClick());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ExplorerPanel.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch of the guide skips it: it opens the main screen at once and finishes.
        SwitchSetting again = Robolectric.buildActivity(SwitchSetting.class).setup().get();
        assertEquals(ExplorerPanel.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void browsesIntoFolderAndBackUpBySpinnerAndBack() throws Exception {
        File base = Environment.getExternalStorageDirectory();
        new File(base, "docs/sub").mkdirs();
        new File(base, "docs/sub/x.txt").createNewFile();
        final ExplorerPanel panel = start();
        // A fresh start with nothing saved shows the home fragment.
        assertTrue(panel.getFragmentManager().findFragmentById(R.id.container_directory) instanceof HomeFragment);

        openStorage(panel);
        click(panel, "docs");
        click(panel, "sub");
        Waiter.waitFor("sub listed", () -> listed(panel).equals(List.of("x.txt")));
        Spinner spinner = (Spinner) panel.findViewById(R.id.stack);
        // The spinner holds one entry per stack level, root, docs and sub, which makes 3.
        assertEquals(3, spinner.getCount());
        View rootRow = spinner.getAdapter().getView(0, null, spinner);
        assertEquals("Internal storage", ((TextView) rootRow.findViewById(android.R.id.title)).getText().toString());

        // Selecting entry 0 pops the stack back to the root, leaving one level.
        spinner.setSelection(0);
        Waiter.waitFor("back at the root", () -> panel.state.stack.size() == 1 && listed(panel).contains("docs"));

        click(panel, "docs");
        Waiter.waitFor("docs listed", () -> listed(panel).equals(List.of("sub")));
        // The first back goes from docs up to the storage root, and the second leaves storage for
        // the home screen.
        panel.onBackPressed();
        Waiter.waitFor("root again", () -> listed(panel).contains("docs"));
        panel.onBackPressed();
        Waiter.waitFor("home again", () -> panel.getFragmentManager().findFragmentById(R.id.container_directory) instanceof HomeFragment);
    }

    @Test
    public void stackIsRestoredOnNextStart() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "kept/inner").mkdirs();
        // The controller is kept so the activity can be paused, stopped and destroyed, which saves
        // the stack that the next start must restore.
        ActivityController<ExplorerPanel> first = Robolectric.buildActivity(ExplorerPanel.class).setup();
        final ExplorerPanel panel = first.get();
        Waiter.waitFor("ready", () -> panel.state.ready);
        openStorage(panel);
        click(panel, "kept");
        Waiter.waitFor("kept listed", () -> listed(panel).equals(List.of("inner")));
        first.pause().stop().destroy();

        final ExplorerPanel again = start();
        // The new panel returns to kept without any clicks, showing the same listing.
        Waiter.waitFor("kept restored", () -> listed(again).equals(List.of("inner")));
        assertEquals("kept", again.getCurrentDirectory().name);
    }

    /**
     * Idles first so any pending toolbar menu update has run before the item's visibility is read.
     */
    static MenuItem searchItem(ExplorerPanel panel) {
        idle();
        return ((Toolbar) panel.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
    }

    @Test
    public void searchOpensOnOneTapFindsAndClosesOnce() throws Exception {
        File base = Environment.getExternalStorageDirectory();
        new File(base, "a/b").mkdirs();
        new File(base, "a/b/budget.txt").createNewFile();
        new File(base, "a/budget-2026.txt").createNewFile();
        new File(base, "a/other.txt").createNewFile();
        final ExplorerPanel panel = start();
        // Search is hidden on the home screen and on the connections root; only folder listings
        // offer it.
        assertFalse(searchItem(panel).isVisible());
        panel.openRoot(panel.resolver.getConnectionsEntry(), panel.resolver.getCurrentEntry());
        assertFalse(searchItem(panel).isVisible());
        Toolbar toolbar = (Toolbar) panel.findViewById(R.id.toolbar);
        ArrayList<View> title = new ArrayList<>();
        toolbar.findViewsWithText(title, "Connections", View.FIND_VIEWS_WITH_TEXT);
        // Checks that the connections title is laid out with a real width and not hidden by the
        // toolbar's menu.
        assertTrue(title.get(0).isShown() && title.get(0).getWidth() > 0);

        openStorage(panel);
        click(panel, "a");
        Waiter.waitFor("a listed", () -> listed(panel).contains("other.txt"));
        MenuItem item = searchItem(panel);
        assertTrue(item.isVisible());
        item.expandActionView();
        SearchView search = ExplorerPanel.getSearchView(panel);
        assertFalse(search.isIconified());
        search.setQuery("budget", true);
        // Matches come from the current folder and its subfolders, budget-2026.txt in a and
        // budget.txt in a/b, in that order, while other.txt is left out.
        Waiter.waitFor("matches listed", () -> listed(panel).equals(List.of("budget-2026.txt", "budget.txt")));
        assertEquals("budget", ExplorerPanel.getSearchView(panel).getQuery().toString());
        toolbar.collapseActionView();
        // Collapsing the search view brings back the plain listing and clears state.query to null.
        Waiter.waitFor("folder listed again", () -> listed(panel).contains("other.txt") && panel.state.query == null);
    }
}
