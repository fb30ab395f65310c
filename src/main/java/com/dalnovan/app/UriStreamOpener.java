/*
 * Opens byte streams for content and file URIs. Content URIs go through the ContentResolver, and
 * file URIs go through java.io for existing files only. Input from the rooted-storage authority
 * goes through DocumentUtils, using the path that follows the colon in the URI. Every failure is
 * logged and turned into a null result, so callers must check for null.
 */
package com.dalnovan.app;

import android.content.Context;
import android.net.Uri;

import app.core.base.context.AppContextHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriStreamOpener {
    @SuppressWarnings("unused")
    private UriOwner owner;

    public UriStreamOpener(UriOwner owner) {
        this.owner = owner;
    }

    public OutputStream openOutputStream(Uri currentUri, Context context) {
        String scheme = currentUri.getScheme();
        // The URI must have a scheme; without one, getScheme returns null and this check throws
        // NullPointerException.
        if (scheme.startsWith("content")) {
            try {
                // Prefers the URI the storage opener resolves for this one. It falls back to the
                // given URI when findFile returns null.
                StorageFile fileWrapper = AppContextHolder.createStorageOpener(AppContextHolder.getContext()
                        .getApplicationContext()).findFile(currentUri);
                if (fileWrapper != null) {
                    currentUri = fileWrapper.getUri();
                }
                return context.getContentResolver()
                        .openOutputStream(currentUri);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else if (scheme.startsWith("file")) {
            // Only an existing file is opened, and FileOutputStream truncates it to zero length
            // before any write. A missing file gives null rather than being created.
            File target = new File(currentUri.getPath());
            if (target.exists()) {
                try {
                    return new FileOutputStream(target);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } else {
                return null;
            }
        }
        return null;
    }

    public InputStream openInputStream(Uri currentUri, Context context) {
        String scheme = currentUri.getScheme();

        // The authority is checked before the scheme, so URIs from this provider never reach the
        // ContentResolver.
        if (currentUri.getAuthority().equalsIgnoreCase("com.pora.file.explorer.rootedstorage.documents")) {
            return DocumentUtils.openInputStream(getUriPath(currentUri));
        } else {
            if (scheme.startsWith("content")) {
                try {
                    return context
                            .getContentResolver()
                            .openInputStream(currentUri);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } else if (scheme.startsWith("file")) {
                // As with output, a missing file gives null instead of an exception.
                File target = new File(currentUri.getPath());
                if (target.exists()) {
                    try {
                        return new FileInputStream(target);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public String getUriPath(Uri currentUri) {
        String str = currentUri.getSchemeSpecificPart();
        int colon = str.indexOf(':', 1);
        if (colon != -1) {
            return str.substring(colon + 1);
        }
        return str;
    }
}
