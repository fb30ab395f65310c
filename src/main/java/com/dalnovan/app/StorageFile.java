package com.dalnovan.app;

import android.net.Uri;

/**
 * A document the roots cache knows, by its canonical document uri.
 */
public class StorageFile {
    private final Uri uri;

    public StorageFile(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
