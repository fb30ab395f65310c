package provider.contract;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Uris and columns of the stored connections, in the explorer provider.
 */
public final class ConnectionsContract {
    public static final String AUTHORITY = "com.pora.file.explorer.explorer";
    public static final String PATH_CONNECTIONS = "connections";

    public static final String NAME = "name";
    public static final String SCHEME = "scheme";
    public static final String TYPE = "type";
    public static final String PATH = "path";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String ANONYMOUS = "anonymous";

    public static Uri buildConnectionsUri() {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(PATH_CONNECTIONS).build();
    }

    public static Uri buildConnectionUri(long id) {
        return ContentUris.withAppendedId(buildConnectionsUri(), id);
    }

    private ConnectionsContract() {
    }
}
