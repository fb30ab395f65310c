package com.dalnovan.app;

import android.net.Uri;

import storage.provider.documents.StorageProvider;

public class ProviderCursor extends BaseCursor {
    final StorageProvider provider;

    /**
     * Registers for change notifications on the URI built from the provider authority and prePath.
     * The provider must already have a context.
     */
    public ProviderCursor(StorageProvider provider, String[] projection, String prePath) {
        super(projection);

        this.provider = provider;

        Uri notify = FileOperations.buildNotifyUri(StorageProvider.AUTHORITY, prePath);

        setNotificationUri(provider
                .getContext().getContentResolver(), notify);
    }

    @Override
    public void close() {
        super.close();
    }
}
