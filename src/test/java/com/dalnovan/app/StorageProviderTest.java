/*
 * Tests the documents provider through DocumentsContract calls on the application's content
 * resolver, using ids made of the root "primary:" and a path under external storage. The tests
 * cover listing children, creating with a name that is already taken, copying, moving, deleting a
 * folder, and the error for a missing document. The last test saves a DocumentStack through
 * FragmentTaskHelper, reads the blob back from the stack URI, restores it and resolves it again.
 * Resolving after the folder is deleted fails.
 */
package com.dalnovan.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import data.provider.stack.StackUris;
import data.storage.entry.PathEntry;
import model.DocumentStack;
import model.FileEntry;
import storage.provider.documents.StorageProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StorageProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final String authority = StorageProvider.AUTHORITY;

    /**
     * Queries the children of parentId and collects their display names in cursor order;
     * try-with-resources closes the cursor even if an assertion fails.
     */
    private List<String> names(String parentId) {
        List<String> names = new ArrayList<>();
        try (Cursor c = resolver.query(DocumentsContract.buildChildDocumentsUri(authority, parentId), null, (Bundle) null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndex(Document.COLUMN_DISPLAY_NAME)));
            }
        }
        return names;
    }

    @Test
    public void listsCreatesCopiesAndMoves() throws Exception {
        File base = Environment.getExternalStorageDirectory();
        new File(base, "work").mkdirs();
        new File(base, "work/a.txt").createNewFile();
        assertEquals(List.of("a.txt"), names("primary:work"));

        Uri work = DocumentsContract.buildDocumentUri(authority, "primary:work");
        Uri dir = DocumentsContract.createDocument(resolver, work, Document.MIME_TYPE_DIR, "inner");
        Uri file = DocumentsContract.createDocument(resolver, work, "text/plain", "a.txt");
        // A name that is already taken gets " (1)" added before the extension, so a second a.txt
        // becomes "a (1).txt".
        assertEquals("primary:work/a (1).txt", DocumentsContract.getDocumentId(file));
        assertTrue(new File(base, "work/inner").isDirectory());

        // No a.txt exists in inner yet, so the copy keeps its name.
        Uri copy = DocumentsContract.copyDocument(resolver, DocumentsContract.buildDocumentUri(authority, "primary:work/a.txt"), dir);
        assertEquals("primary:work/inner/a.txt", DocumentsContract.getDocumentId(copy));
        // Moving "a (1).txt" into inner keeps its name, since inner only holds a.txt.
        Uri moved = DocumentsContract.moveDocument(resolver, file, work, dir);
        assertEquals("primary:work/inner/a (1).txt", DocumentsContract.getDocumentId(moved));
        // The provider's listing order is not relied on, so both listings are sorted before
        // comparison.
        assertEquals(List.of("a.txt", "inner"), sorted(names("primary:work")));
        assertEquals(List.of("a (1).txt", "a.txt"), sorted(names("primary:work/inner")));

        // Deleting the folder also removes the two files in it, so the folder is gone from disk.
        DocumentsContract.deleteDocument(resolver, dir);
        assertFalse(new File(base, "work/inner").exists());
    }

    /**
     * Sorts in place by natural order and returns the same list.
     */
    private static List<String> sorted(List<String> list) {
        list.sort(null);
        return list;
    }

    @Test
    public void missingDocumentIsNotFound() {
        try {
            // Building a URI for a path that does not exist succeeds; the FileNotFoundException
            // only comes when the entry is resolved.
            FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(authority, "primary:none/here"));
            fail();
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void stackIsSavedAndRestoredThroughTheStore() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "Music/live").mkdirs();
        DocumentStack stack = new DocumentStack();
        stack.root = new PathEntry(authority, StorageProvider.ROOT_PRIMARY, "Internal storage");
        stack.push(FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(authority, "primary:")));
        stack.push(FileEntry.fromUri(resolver, DocumentsContract.buildDocumentUri(authority, "primary:Music/live")));
        // The stack is copied into an activity State, with its root set by hand, and saved under
        // the key "key".
        com.dalnovan.ui.activity.BaseActivity.State state = new com.dalnovan.ui.activity.BaseActivity.State();
        state.stack.addAll(stack);
        state.stack.root = stack.root;
        new FragmentTaskHelper(null).saveStateToUri(RuntimeEnvironment.getApplication(), state, "key");

        DocumentStack restored = new DocumentStack();
        // Reads the saved row back by the same key and rebuilds the stack from its "stack" blob.
        try (Cursor c = resolver.query(StackUris.buildUri("key"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            ParcelUtils.restoreStack(c.getBlob(c.getColumnIndex("stack")), restored);
        }
        StorageOpener opener = new StorageOpener(RuntimeEnvironment.getApplication());
        // The restored entries are loaded and then resolved again against the provider, which
        // gives them their current names.
        restored.load(opener.collectStack(state));
        restored.resolveAll(resolver);
        assertEquals("Internal storage", restored.root.label);
        // Two entries, the storage root document and Music/live, with the latter on top.
        assertEquals(2, restored.size());
        assertEquals("live", restored.peek().name);

        // A folder deleted since makes the restore fail.
        new File(Environment.getExternalStorageDirectory(), "Music/live").delete();
        try {
            // resolveAll throws FileNotFoundException as soon as an entry no longer exists.
            restored.resolveAll(resolver);
            fail();
        } catch (FileNotFoundException expected) {
        }
        // A failed restore still leaves the opener able to return its storage entry.
        assertNotNull(opener.getStorageEntry());
    }
}
