/*
 * Acquires an unstable provider client for an authority and later closes it. Acquiring throws when
 * the resolver gives back null, and closing accepts null, so closeClient can sit in a finally
 * block.
 */
package com.dalnovan.app;

import android.content.ContentProviderClient;
import android.content.ContentResolver;

public final class ClientCloser {

    public static ContentProviderClient acquireClient(ContentResolver resolver, String authority) {
        ContentProviderClient client = resolver.acquireUnstableContentProviderClient(authority);
        if (client == null) {
            throw new IllegalStateException("No provider for " + authority);
        }
        return client;
    }

    public static void closeClient(ContentProviderClient client) {
        if (client != null) {
            client.close();
        }
    }

    private ClientCloser() {
    }
}
