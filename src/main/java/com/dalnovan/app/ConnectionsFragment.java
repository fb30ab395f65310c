/*
 * Shows the stored storage connections in a list fed by a CursorLoader and routes user actions on
 * them. ConnectionsLoaderCallbacks puts each cursor into adapter and toggles emptyView. The click,
 * long-click and popup listeners read rows back from adapter by position and call openConnection
 * or onPopupItemSelected. Adding, editing and deleting go through StorageDialogs, and after a
 * connection is tested, ensureList restarts the same loader to refresh. Views are bound in
 * onViewCreated and the adapter and loader in onActivityCreated, so the row callbacks assume both
 * have run. Menu mode hides the fab, enables the options menu and turns on long press for row
 * popups.
 */
package com.dalnovan.app;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import com.melnykov.fab.FloatingActionButton;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.dalnovan.ui.activity.BaseActivity;

import ui.main.ExplorerPanel;

import com.pora.file.explorer.R;

import model.FileEntry;

import app.core.base.context.AppContextHolder;

import data.storage.entry.PathEntry;

import kit.widgets.state.empty.EmptyStateView;

import network.storage.data.model.StorageConnection;


public class ConnectionsFragment extends ListContentFragment
        implements View.OnClickListener, StorageOwner {

    /**
     * Tag that show uses to add the fragment and that find uses to look it up again.
     */
    public static final String TAG = AppConstants.CONNECTIONS_TAG;

    /**
     * The same id is used on every restartLoader call, so each restart replaces the previous load
     * instead of adding another.
     */
    private static final int LOADER_ID = 42;

    // --- UI
    private ContentLoadingProgressBar progressBar;
    /**
     * Package-visible so that ConnectionsLoaderCallbacks can show it when the adapter is empty.
     */
    EmptyStateView emptyView;
    private ListView listView;
    private FloatingActionButton fab;

    // --- Data
    private StorageDialogs actionsHelper;

    private PathEntry connectionsRoot;

    /**
     * Shared with the click listeners and the loader callbacks; it stays null until
     * onActivityCreated.
     */
    ConnectionListAdapter adapter;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks;

    private int lastTintColor;

    private AdapterView.OnItemClickListener itemClickListener = new ConnectionItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ConnectionItemLongClickListener(this);


    public ConnectionsFragment() {

    }


    /**
     * Returns null when no fragment carries TAG; a fragment of another type under that tag would
     * fail the cast.
     */
    public static ConnectionsFragment find(FragmentManager fm) {
        return (ConnectionsFragment) fm.findFragmentByTag(TAG);
    }

    public static void show(FragmentManager fm) {
        ConnectionsFragment fragment = new ConnectionsFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_directory, fragment, TAG);
        // Commits even after the activity has saved its state, so the change can be lost on
        // restore instead of throwing.
        ft.commitAllowingStateLoss();
    }


    /**
     * Inflates the connections popup anchored on view; the menu listener keeps position for
     * onPopupItemSelected.
     */
    void showPopupMenu(View view, int position) {

        PopupMenu popup = new PopupMenu(getActivity(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_connections, popup.getMenu());
        popup.setOnMenuItemClickListener(new ConnectionMenuItemClickListener(this, position));
        popup.show();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        Activity context = getActivity();
        adapter = new ConnectionListAdapter(this);
        loaderCallbacks = new ConnectionsLoaderCallbacks(this, context);

        setListAdapter(adapter);
        // The list starts hidden; ConnectionsLoaderCallbacks shows it when the first cursor
        // arrives.
        setContentShownAnimated(false);

        // Starts loading data.
        LoaderManager lm = getLoaderManager();
        // Uses restartLoader rather than initLoader, so each activity creation drops any earlier
        // load and runs the query again.
        lm.restartLoader(LOADER_ID, null, loaderCallbacks);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // When user clicks floating action button, shows a dialog.
            case R.id.fab:
                actionsHelper.showDialog(getActivity());
                break;


            // When user clicks popup menu button from list item.
            case R.id.button_popup:
                // INVALID_POSITION comes back when the button is not inside a list row.
                final int position = listView.getPositionForView(v);
                if (position != ListView.INVALID_POSITION) {
                    // Shows the menu on a later pass of the view's message queue.
                    v.post(new PopupMenuRunnable(this, v, position));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        actionsHelper = new StorageDialogs(this);
        super.onCreate(savedState);
        // The options menu exists only in menu mode, where the fab is hidden and menu_add takes
        // its place.
        setHasOptionsMenu(AppContextHolder.isMenuMode());
        // Parent entry passed along with every connection root that openConnection opens.
        connectionsRoot = AppContextHolder.createStorageOpener(getActivity()).getConnectionsEntry();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.connections_options, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_connections, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_add:
                actionsHelper.showDialog(getActivity());
                break;
            default:
                // Unknown items fall through to the superclass, and its result is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Takes the main color from default preferences, falling back to the color_main resource,
        // and applies it as the fab's tint.
        int color = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getBaseContext())
                .getInt(AppConstants.PREF_MAIN_COLOR, ContextCompat.getColor(AppContextHolder.getInstance().getBaseContext(), R.color.color_main));

        if (lastTintColor == 0 || lastTintColor != color) {
            fab.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {

        Resources res = getActivity().getResources();

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        if (AppContextHolder.isMenuMode()) {
            fab.setVisibility(View.GONE);
        }

        progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progressBar);
        emptyView = (EmptyStateView) view.findViewById(android.R.id.empty);

        listView = (ListView) view.findViewById(R.id.list);
        listView.setOnItemClickListener(itemClickListener);
        if (AppContextHolder.isMenuMode()) {
            // Long press opens the row popup only in menu mode.
            listView.setOnItemLongClickListener(itemLongClickListener);
        }
        // Links the fab to this list so the library can react to the list's scrolling.
        fab.attachToListView(listView);

        // Insets the list divider on the side given by the resources.
        Drawable divider = listView.getDivider();
        boolean insetLeft = res.getBoolean(R.bool.list_divider_inset_left);
        int size = res.getDimensionPixelSize(R.dimen.list_divider_inset);
        // Example: with an inset of 16px, a true list_divider_inset_left makes the divider start
        // 16px from the left edge; otherwise it stops 16px short of the right edge.
        if (insetLeft) {
            divider = new InsetDrawable(divider, size, 0, 0, 0);
        } else {
            divider = new InsetDrawable(divider, 0, 0, size, 0);
        }
        listView.setDivider(divider);
    }

    /*
     * Public Methods.
     */

    /**
     * Reloads the connection list.
     */
    public void ensureList() {
        // Reloads connections list.
        LoaderManager lm = getLoaderManager();
        // Runs the connections query again, so a connection that was just saved appears in the
        // list.
        lm.restartLoader(LOADER_ID, null, loaderCallbacks);
        actionsHelper.openDocumentsStorage(getActivity());
    }

    /**
     * Opens specified connection for browsing.
     */
    public void openConnection(StorageConnection connection) {
        // Needs the host activity to be an ExplorerPanel, whose resolver maps the connection to a
        // root.
        ExplorerPanel activity = (ExplorerPanel) getActivity();
        activity.openRoot(activity.resolver.findRoot(connection), connectionsRoot);
    }

    /**
     * Executed when a popup menu item is clicked for a connection list item.
     */

    public boolean onPopupItemSelected(MenuItem item, int position) {
        Cursor cursor = adapter.getCursorAt(position);
        // The list may have reloaded with fewer rows since the popup opened.
        if (cursor == null) {
            return false;
        }
        // Row id, which the edit and delete dialogs use as the connection id.
        int connId = FileEntry.getCursorInt(cursor, "_id");
        StorageConnection conn = StorageConnection.fromCursor(cursor);

        boolean handled = false;
        switch (item.getItemId()) {
            // Shows a dialog for updating connection.
            case R.id.menu_edit:
                actionsHelper.showDialogFor(connId, getActivity());
                handled = true;
                break;
            // Shows a dialog for removing connection.
            case R.id.menu_delete:


                // A predefined connection is not deleted; a message is shown instead.
                if (!conn.type.equals(StorageConnection.PREDEFINED_TYPE)) {
                    // type must be non-null here, since equals is called on it.
                    actionsHelper.showDeleteDialog(connId, getActivity());
                } else {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.showMessage(AppConstants.PREDEFINED_DELETE_MESSAGE, -1);
                }
                handled = true;
                break;
        }
        // false only when the item is neither edit nor delete, which leaves it to other handlers.
        return handled;
    }

}
