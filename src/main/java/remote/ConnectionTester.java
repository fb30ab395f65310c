package remote;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.dalnovan.app.ErrorLogger;
import com.dalnovan.app.RemoteConnection;

import network.storage.data.model.StorageConnection;
import provider.contract.ConnectionsContract;

/**
 * Logs in with a connection and, when that works, stores it: a new row for id 0, else the row
 * with that id. A failed login stores nothing.
 */
public final class ConnectionTester {

    public static boolean test(Context context, StorageConnection connection, int connectionId) {
        RemoteConnection remote = connection.createRemote();
        if (remote == null) {
            return false;
        }
        try {
            if (!remote.login()) {
                return false;
            }
            remote.disconnect();
        } catch (Exception e) {
            ErrorLogger.log(e);
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        if (connectionId == 0) {
            Uri row = resolver.insert(ConnectionsContract.buildConnectionsUri(), connection.toContentValues());
            connection.id = (int) ContentUris.parseId(row);
        } else {
            resolver.update(ConnectionsContract.buildConnectionUri(connectionId), connection.toContentValues(), null, null);
            connection.id = connectionId;
        }
        return true;
    }

    private ConnectionTester() {
    }
}
