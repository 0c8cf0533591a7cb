package com.callavel.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values share one preference file, opened with mode 0 (MODE_PRIVATE).
 */
public abstract class SPrefs {

    /**
     * The third argument is the default, returned when the key is absent.
     */
    public static boolean getBoolean(Context context, String TAG, boolean value) {
        return getSharedPreferences(context).getBoolean(TAG, value);
    }

    public static long getLong(Context context, String TAG, long value) {
        return getSharedPreferences(context).getLong(TAG, value);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("ctr.sp.facta", 0);
    }

    public static String getString(Context context, String TAG, String value) {
        return getSharedPreferences(context).getString(TAG, value);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the new value.
     */
    public static void writeBoolan(Context context, String TAG, boolean value) {
        getSharedPreferences(context).edit().putBoolean(TAG, value).apply();
    }

    public static void writeLong(Context context, String TAG, long value) {
        getSharedPreferences(context).edit().putLong(TAG, value).apply();
    }

    public static void writeString(Context context, String TAG, String value) {
        getSharedPreferences(context).edit().putString(TAG, value).apply();
    }
}
