package com.dalnovan.app;

import android.preference.PreferenceManager;

import app.core.base.context.AppContextHolder;

public final class PreferenceUtils {
    public static final String KEY_FLAG = "flag_";

    /**
     * The boolean stored under key plus suffix; false when unset.
     */
    public static boolean getFlag(String key, String suffix) {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
                .getBoolean(key + suffix, false);
    }

    private PreferenceUtils() {
    }
}
