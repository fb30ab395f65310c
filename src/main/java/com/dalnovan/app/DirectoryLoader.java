/*
 * Builds a documents-provider URI from the activity state, queries it, turns each row into a
 * FileEntry and sorts the list. With a search query it searches from the stack's root, or from the
 * storage entry when the stack is empty. Without a query it lists the children of the top entry,
 * and with neither it returns an empty list. Query failures are only logged, so a failed load
 * looks like an empty folder.
 */
package com.dalnovan.app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.dalnovan.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import data.storage.entry.PathEntry;
import model.FileEntry;

/**
 * Lists the current folder, or the matches of the search query in the root (in the primary
 * storage when no root with documents is open); folders first, then by name.
 */
public class DirectoryLoader extends ResultLoader<List<FileEntry>> {
    private final StorageOpener cache;
    private final BaseActivity.State state;

    public DirectoryLoader(Context context, StorageOpener cache, BaseActivity.State state) {
        super(context);
        this.cache = cache;
        this.state = state;
    }

    @Override
    public List<FileEntry> loadInBackground() {
        List<FileEntry> files = new ArrayList<>();
        FileEntry current = state.stack.peek();
        Uri uri;
        String authority;
        if (state.query != null) {
            // Which search root is used depends on current, not on the query, so an empty stack
            // falls back to the cache's storage entry.
            PathEntry root = current != null ? state.stack.root : cache.getStorageEntry();
            authority = root.authority;
            uri = DocumentsContract.buildSearchDocumentsUri(authority, root.path, state.query);
        } else if (current != null) {
            authority = current.authority;
            uri = DocumentsContract.buildChildDocumentsUri(authority, current.path);
        } else {
            return files;
        }
        Cursor cursor = null;
        try {
            Bundle args = new Bundle();
            // The display-name argument carries the query, and it is null when the loader lists
            // children.
            args.putString(DocumentsContract.QUERY_ARG_DISPLAY_NAME, state.query);
            cursor = getContext().getContentResolver().query(uri, null, args, null);
            while (cursor != null && cursor.moveToNext()) {
                FileEntry entry = FileEntry.fromCursor(cursor, authority);
                if (state.query == null) {
                    // Only child listings get their parent set here, from the folder that was
                    // listed. Search results can come from anywhere under the root, so this loop
                    // does not set their parent.
                    entry.parent = current.path;
                }
                files.add(entry);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        Collections.sort(files, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry a, FileEntry b) {
                // Folders sort before files, and names within each group are compared ignoring
                // case. For example, the folder "docs" and the files "b.txt" and "A.txt" end up as
                // docs, A.txt, b.txt.
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        return files;
    }
}
