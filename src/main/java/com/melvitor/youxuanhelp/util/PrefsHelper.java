/*
 * Wraps one private SharedPreferences file, opened by name on each getPrefs call. Writes use
 * apply(), so reads see them at once while the disk write happens later.
 */
package com.melvitor.youxuanhelp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one private SharedPreferences file.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PrefsHelper getPrefs(Context context, String name) {
        return new PrefsHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // Each write opens its own editor and applies it alone.
        prefs.edit().putString(key, value).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
