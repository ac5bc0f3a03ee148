/*
 * Reads and writes single values in the "orange" preferences file.
 */
package com.quavetia.orange.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Single SharedPreferences entries; AppApplication hands it the storage through init.
 */
public class SPUtil {
    /**
     * Null until init runs; any getter, save or remove before that throws NullPointerException.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences("orange", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void save(String key, long value) {
        // apply writes to disk in the background, but the new value can be read at once.
        sp.edit().putLong(key, value).apply();
    }

    public static void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
