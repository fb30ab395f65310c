package com.dalnovan.app;

import android.net.Uri;

/**
 * Encodes a document path for a bundle or uri.
 */
public final class PathEncoder {

    public static String encode(String path) {
        return Uri.encode(path, "/");
    }

    private PathEncoder() {
    }
}
