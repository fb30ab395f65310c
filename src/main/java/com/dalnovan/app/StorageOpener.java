package com.dalnovan.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Root;

import com.dalnovan.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import data.storage.entry.PathEntry;
import model.FileEntry;
import network.storage.data.model.StorageConnection;
import network.storage.provider.NetworkStorageProvider;
import storage.provider.documents.StorageProvider;

/**
 * The roots the program offers, each a PathEntry: the home screen, the primary storage, the
 * memory, recents, the shortcut folders, the connections and the FTP server. Roots with
 * documents behind them are read from their provider once per opener, and again after
 * notifyRootsChanged(context, authority).
 */
public class StorageOpener {
    public static final String NETWORK_AUTHORITY = "com.pora.file.explorer.networkstorage.documents";
    public static final String HOME_ID = "home";
    public static final String CONNECTIONS_ID = "connections";
    public static final String SERVER_ID = "server";

    private static final Map<String, Integer> GENERATIONS = new HashMap<>();

    private final Context context;
    private final Map<String, List<PathEntry>> roots = new HashMap<>();
    private final Map<String, Integer> loaded = new HashMap<>();

    public StorageOpener(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Marks the roots of one authority as changed; every opener reads them again.
     */
    public static synchronized void notifyRootsChanged(Context context, String authority) {
        GENERATIONS.put(authority, generation(authority) + 1);
        context.getContentResolver().notifyChange(DocumentsContract.buildRootsUri(authority), null, false);
    }

    private static synchronized int generation(String authority) {
        Integer generation = GENERATIONS.get(authority);
        return generation == null ? 0 : generation;
    }

    public synchronized List<PathEntry> getRoots(String authority) {
        int generation = generation(authority);
        Integer done = loaded.get(authority);
        if (done == null || done != generation) {
            roots.put(authority, load(authority));
            loaded.put(authority, generation);
        }
        return roots.get(authority);
    }

    private List<PathEntry> load(String authority) {
        List<PathEntry> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DocumentsContract.buildRootsUri(authority),
                    null, (Bundle) null, null);
            while (cursor != null && cursor.moveToNext()) {
                PathEntry entry = new PathEntry(authority,
                        FileEntry.getCursorString(cursor, Root.COLUMN_DOCUMENT_ID),
                        FileEntry.getCursorString(cursor, Root.COLUMN_TITLE));
                entry.flags = FileEntry.getCursorInt(cursor, Root.COLUMN_FLAGS);
                long capacity = FileEntry.getCursorLong(cursor, Root.COLUMN_CAPACITY_BYTES);
                long available = FileEntry.getCursorLong(cursor, Root.COLUMN_AVAILABLE_BYTES);
                if (capacity > 0 && available >= 0) {
                    entry.total = capacity;
                    entry.used = capacity - available;
                }
                result.add(entry);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        return result;
    }

    private PathEntry findLocal(String path) {
        for (PathEntry entry : getRoots(StorageProvider.AUTHORITY)) {
            if (entry.path.equals(path)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The home root, which every root opened from Home returns to.
     */
    public PathEntry getCurrentEntry() {
        return new PathEntry(StorageProvider.AUTHORITY, HOME_ID, "Home");
    }

    public PathEntry getStorageEntry() {
        return findLocal(StorageProvider.ROOT_PRIMARY);
    }

    public PathEntry getProcessEntry() {
        return findLocal(StorageProvider.ROOT_PROCESS);
    }

    public PathEntry getRecentsEntry() {
        return new PathEntry(StorageProvider.AUTHORITY, StorageProvider.ROOT_RECENTS, "Recents");
    }

    public PathEntry getConnectionsEntry() {
        return new PathEntry(NETWORK_AUTHORITY, CONNECTIONS_ID, "Connections");
    }

    public PathEntry getServerEntry() {
        return new PathEntry(NETWORK_AUTHORITY, SERVER_ID, "FTP server");
    }

    public ArrayList<PathEntry> getShortcuts() {
        ArrayList<PathEntry> shortcuts = new ArrayList<>();
        for (PathEntry entry : getRoots(StorageProvider.AUTHORITY)) {
            if (!entry.path.equals(StorageProvider.ROOT_PRIMARY) && !entry.path.equals(StorageProvider.ROOT_PROCESS)) {
                shortcuts.add(entry);
            }
        }
        return shortcuts;
    }

    /**
     * Every root, in the order the drawer lists them.
     */
    public List<PathEntry> getAllRoots() {
        List<PathEntry> all = new ArrayList<>();
        all.add(getCurrentEntry());
        all.addAll(getRoots(StorageProvider.AUTHORITY));
        all.add(getRecentsEntry());
        all.add(getConnectionsEntry());
        all.addAll(getRoots(NETWORK_AUTHORITY));
        all.add(getServerEntry());
        return all;
    }

    /**
     * The root of a stored connection, or null before its roots are read again.
     */
    public PathEntry findRoot(StorageConnection connection) {
        for (PathEntry entry : getRoots(NETWORK_AUTHORITY)) {
            if (entry.path.equals(NetworkStorageProvider.rootId(connection))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * A document uri of a provider the program knows, as its plain document uri; null for
     * other uris.
     */
    public StorageFile findFile(Uri uri) {
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return null;
        }
        return new StorageFile(DocumentsContract.buildDocumentUri(uri.getAuthority(), DocumentsContract.getDocumentId(uri)));
    }

    public static boolean isSame(PathEntry a, PathEntry b) {
        return a != null && b != null && a.matches(b.authority, b.path);
    }

    /**
     * The root with this id, or a root made for a folder inside one of the authority's roots;
     * null when the authority has no such root.
     */
    public PathEntry resolve(String authority, String path) {
        for (PathEntry entry : getAllRoots()) {
            if (entry.matches(authority, path)) {
                return entry;
            }
        }
        for (PathEntry entry : getRoots(authority)) {
            if (path.startsWith(entry.path)) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                PathEntry folder = new PathEntry(authority, path, name.isEmpty() ? entry.label : name);
                folder.flags = entry.flags;
                return folder;
            }
        }
        return null;
    }

    /**
     * The roots a saved stack may belong to.
     */
    public Collection<PathEntry> collectStack(BaseActivity.State state) {
        List<PathEntry> all = getAllRoots();
        PathEntry root = state.stack.root;
        PathEntry folder = root == null ? null : resolve(root.authority, root.path);
        if (folder != null) {
            all.add(folder);
        }
        return all;
    }
}
