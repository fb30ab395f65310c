package data.provider.stack;

import android.net.Uri;

/**
 * Uris of the saved stacks, one per stack key, in the explorer provider.
 */
public final class StackUris {
    public static final String AUTHORITY = "com.pora.file.explorer.explorer";
    public static final String PATH_STATE = "state";

    public static Uri buildUri(String key) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendPath(PATH_STATE).appendPath(key).build();
    }

    private StackUris() {
    }
}
