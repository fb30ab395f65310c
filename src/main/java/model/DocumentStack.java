package model;

import android.content.ContentResolver;

import java.io.FileNotFoundException;
import java.util.Collection;
import java.util.LinkedList;

import data.storage.entry.PathEntry;

/**
 * The folders opened from a root, the current one first (push and pop work at index 0).
 */
public class DocumentStack extends LinkedList<FileEntry> {
    public PathEntry root;

    /**
     * Takes the root that matches the stored one from the given roots.
     */
    public void load(Collection<PathEntry> roots) throws FileNotFoundException {
        if (root == null) {
            return;
        }
        for (PathEntry candidate : roots) {
            if (candidate.matches(root.authority, root.path)) {
                root = candidate;
                return;
            }
        }
        throw new FileNotFoundException("Root " + root.path + " is gone");
    }

    /**
     * Queries each document again, so that deleted ones end the restore.
     */
    public void resolveAll(ContentResolver resolver) throws FileNotFoundException {
        for (int i = 0; i < size(); i++) {
            FileEntry stored = get(i);
            FileEntry fresh = FileEntry.fromUri(resolver, stored.uri);
            fresh.parent = stored.parent;
            set(i, fresh);
        }
    }

    public void reset() {
        clear();
        root = null;
    }
}
