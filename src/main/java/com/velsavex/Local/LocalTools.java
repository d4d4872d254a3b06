/*
 * Keeps the SDK's values in one private preferences file for the whole process. creator must run
 * before any getter or setter, because preferences stays null until it does.
 */
package com.velsavex.Local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own stored values. A string never stored reads "false", a boolean false.
 */
public class LocalTools {
    private static SharedPreferences preferences = null;

    public static void creator(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("velsavex_local_data", Context.MODE_PRIVATE);
    }

    public static String getLocalDataStr(String key) {
        return preferences.getString(key, "false");
    }

    public static void setLocalDataStr(String key, String value) {
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new value.
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getLocalDataBool(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void setLocalDataBool(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setLocalDataLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
