/*
 * Reads and writes boolean flags in one private SharedPreferences file, whose name both methods
 * take from the same static field.
 */
package com.dalnovan.app;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    /**
     * The field is public and non-final, so reassigning it sends every later read and write to
     * another file.
     */
    public static String prefsName = "android.support.compat" + PrefKeys.SUFFIX;

    public static boolean getPrefBoolean(Context context, String key, boolean def) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }

    public static boolean putPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
