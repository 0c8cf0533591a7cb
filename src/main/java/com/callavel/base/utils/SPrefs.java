/*
 * Static helpers read and write single typed values by key. Each call reopens the same preference
 * file through getSharedPreferences, so readers and writers share state without holding a
 * reference to it.
 */
package com.callavel.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values share one preference file, opened with MODE_PRIVATE.
 */
public abstract class SPrefs {

    /**
     * The third argument is the default returned when the key is absent; it is not stored.
     */
    public static boolean getBoolean(Context context, String key, boolean value) {
        return getSharedPreferences(context).getBoolean(key, value);
    }

    public static long getLong(Context context, String key, long value) {
        return getSharedPreferences(context).getLong(key, value);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("ctr.sp.facta", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String value) {
        return getSharedPreferences(context).getString(key, value);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, reporting
     * no failure to the caller.
     */
    public static void writeBoolan(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void writeLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static void writeString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }
}
