package com.dalnovan.app;

/**
 * Preference keys, tags and texts read by the settings, save bar and server screens.
 */
public final class PrefKeys {
    public static final String SUFFIX = "_preferences";
    public static final String PIN_HASH = "pin_hash";
    public static final String SAVE_FRAGMENT_TAG = "save";
    public static final String KEY_DEFAULT_NAME = "default_name";
    public static final String KEY_TITLE = "title";
    public static final String SERVER_ERROR = "The FTP server could not be started";

    private PrefKeys() {
    }
}
