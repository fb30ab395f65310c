package com.dalnovan.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.support.v4.content.ContextCompat;

import com.pora.file.explorer.R;

/**
 * Encodes a document path for a bundle or uri, and gives the icon of a document type.
 */
public final class PathEncoder {

    public static String encode(String path) {
        return Uri.encode(path, "/");
    }

    public static Drawable getIcon(Context context, String mimeType) {
        return ContextCompat.getDrawable(context,
                DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) ? R.drawable.ic_folder : R.drawable.ic_file);
    }

    private PathEncoder() {
    }
}
