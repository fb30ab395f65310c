/*
 * Only static string constants live here, grouped by screen: fragment tags, bundle keys,
 * preference keys, the connection dialog's titles and texts, text-file messages, list fragment
 * messages and ad and analytics names. Nothing is computed, and each value is compared or stored
 * exactly as written, so editing a value changes what it matches.
 */
package com.dalnovan.app;

/**
 * Tags, keys, titles and messages shared by the screens.
 */
public final class AppConstants {
    // Fragment tags.
    public static final String HOME_TAG = "home";
    /**
     * A fragment added under one of these tags can only be found again by the same string, and the
     * tags are all different so no two lookups collide.
     */
    public static final String CONNECTIONS_TAG = "connections";
    public static final String CREATE_CONNECTION_TAG = "create_connection";
    public static final String CREATE_DIR_TAG = "create_directory";
    public static final String MOVE_DIALOG_TAG = "move";
    public static final String PICK_TAG = "pick";

    // Bundle keys.
    public static final String KEY_CHECKED = "checked";
    /**
     * A value saved under one key and read under another reads back as missing, so the writer and
     * the reader must use the same constant.
     */
    public static final String KEY_ITEMS = "items";
    public static final String KEY_MOVE = "move";
    public static final String KEY_COUNT = "count";
    public static final String KEY_CURRENT_PATH = "current_path";
    public static final String KEY_SWITCH_STATE = "switch_state";

    // Preference keys.
    public static final String PREF_MAIN_COLOR = "main_color";
    /**
     * Preference values persist across launches under these exact strings, so renaming a key
     * leaves whatever was stored under the old key unread.
     */
    public static final String PREF_ACCENT_COLOR = "accent_color";
    public static final String PREF_SHOW_RECENTS = "show_recents";
    public static final String PREF_START_AD_DISABLED = "start_ad_disabled";

    // Connection dialog.
    public static final String ADD_TITLE = "Add";
    /**
     * Joined with TITLE_SUFFIX, which keeps its leading space, ADD_TITLE gives "Add connection"
     * and EDIT_TITLE gives "Edit connection".
     */
    public static final String EDIT_TITLE = "Edit";
    public static final String TITLE_SUFFIX = " connection";
    public static final String ADD_BUTTON = "Add";
    public static final String SAVE_BUTTON = "Save";
    public static final String PREDEFINED_DELETE_MESSAGE = "A predefined connection can't be deleted";
    public static final String STORAGE_CONFIRM_MESSAGE = "Open the network storage?";
    public static final String PROTOCOL_FTP = "ftp";
    public static final String PROTOCOL_FTPS = "ftps";
    public static final String FTP_ENCODING = "UTF-8";

    // Text files.
    public static final String CHARSET = "UTF-8";
    public static final String ERROR_READ = "Unable to read the file";
    public static final String ERROR_WRITE = "Unable to write the file";

    // Move bar.
    public static final String MOVE_TITLE_PREFIX = "Move ";

    // List fragment.
    public static final String MSG_NO_VIEW = "Content view not yet created";
    public static final String MSG_NO_LIST = "Your content must have a ListView whose id attribute is 'android.R.id.list'";
    public static final String MSG_NO_LIST_VIEW = "Content has view with id attribute 'android.R.id.list' that is not a ListView class";
    public static final String MSG_NO_PROGRESS_VIEW = "Can't be used with a custom content view";
    public static final String MSG_PATH_NULL = "path must not be null";

    // Ads and analytics.
    public static final String AD_RECENTS = "ad_recents";
    public static final String RECENTS_AD_UNIT = "recents_ad_unit";
    public static final String RECENTS_AD_PLACEMENT_FIRST = "recents_ad_first";
    public static final String RECENTS_AD_PLACEMENT_SECOND = "recents_ad_second";
    public static final String SHORTCUT_AD_UNIT = "shortcut_ad_unit";
    public static final String START_AD_PLACEMENT = "start_ad";
    public static final String EVENT_START = "start";
    public static final String EVENT_SHORTCUT_BLOCKED = "shortcut_blocked";

    // A shortcut that is listed but never opened.
    public static final String SPECIAL_SHORTCUT_PATH = "special";

    /**
     * The private constructor stops the class from being instantiated, so only its static fields
     * are used.
     */
    private AppConstants() {
    }
}
