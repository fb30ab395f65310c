/*
 * A MatrixCursor with the given projection columns. On creation it registers the child-documents
 * URI of prePath under StorageProvider.AUTHORITY as its notification URI, so a notifyChange on
 * that URI tells observers of this cursor that its data is stale.
 */
package com.dalnovan.app;

import android.provider.DocumentsContract;

import android.database.MatrixCursor;
import android.net.Uri;

import storage.provider.documents.StorageProvider;

public class ProviderCursor extends MatrixCursor {
    final StorageProvider provider;

    public ProviderCursor(StorageProvider provider, String[] projection, String prePath) {
        super(projection);

        this.provider = provider;

        Uri notify = DocumentsContract.buildChildDocumentsUri(StorageProvider.AUTHORITY, prePath);

        setNotificationUri(provider
                .getContext().getContentResolver(), notify);
    }

    @Override
    public void close() {
        super.close();
    }
}
