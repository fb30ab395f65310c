/*
 * Turns a DocumentStack into bytes and back, and writes and reads a PathEntry on a Parcel. The
 * stack layout is a version int, a flag for the root, then the root's authority and path if
 * present, then an entry count and three strings per entry. restoreStack reads exactly that order
 * and rebuilds each uri from authority and path. The two Parcel methods must keep the same field
 * order as each other.
 */
package com.dalnovan.app;

import android.os.Parcel;
import android.provider.DocumentsContract;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import data.storage.entry.PathEntry;
import model.DocumentStack;
import model.FileEntry;

/**
 * Writes a stack to bytes for the saved-stack store and reads it back, and parcels roots.
 */
public final class ParcelUtils {
    /**
     * restoreStack rejects any bytes whose first int differs from this value.
     */
    private static final int VERSION = 1;

    public static byte[] marshall(DocumentStack stack) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(VERSION);
            // This flag tells restoreStack whether the root's two strings follow.
            out.writeBoolean(stack.root != null);
            if (stack.root != null) {
                out.writeUTF(stack.root.authority);
                out.writeUTF(stack.root.path);
            }
            // The count tells restoreStack how many three-string entries to read.
            out.writeInt(stack.size());
            for (FileEntry entry : stack) {
                out.writeUTF(entry.authority);
                out.writeUTF(entry.path);
                // A null parent is written as an empty string, which restoreStack turns back into
                // null.
                out.writeUTF(entry.parent == null ? "" : entry.parent);
            }
            out.flush();
        } catch (IOException e) {
            // The in-memory stream gives no expected IOException, so any that occurs is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * Replaces the stack's contents; the documents hold only their ids until resolved again.
     */
    public static void restoreStack(byte[] data, DocumentStack stack) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // A wrong version throws before reset, so the stack keeps its contents.
        if (in.readInt() != VERSION) {
            throw new IOException("Unknown stack version");
        }
        stack.reset();
        if (in.readBoolean()) {
            // The restored root gets a null label because only its authority and path were saved.
            stack.root = new PathEntry(in.readUTF(), in.readUTF(), null);
        }
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            FileEntry entry = new FileEntry();
            entry.authority = in.readUTF();
            entry.path = in.readUTF();
            String parent = in.readUTF();
            entry.parent = parent.isEmpty() ? null : parent;
            // The uri was not stored, so it is rebuilt from authority and path.
            entry.uri = DocumentsContract.buildDocumentUri(entry.authority, entry.path);
            stack.add(entry);
        }
    }

    /**
     * A Parcel is read back by position, so this order must match readFromParcel field for field.
     */
    public static void writeToParcel(Parcel dest, PathEntry entry) {
        dest.writeString(entry.authority);
        dest.writeString(entry.path);
        dest.writeString(entry.label);
        dest.writeLong(entry.used);
        dest.writeLong(entry.total);
        dest.writeInt(entry.flags);
    }

    public static void readFromParcel(Parcel in, PathEntry entry) {
        entry.authority = in.readString();
        entry.path = in.readString();
        entry.label = in.readString();
        entry.used = in.readLong();
        entry.total = in.readLong();
        entry.flags = in.readInt();
    }

    private ParcelUtils() {
    }
}
