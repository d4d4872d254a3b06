/*
 * Wraps one private SharedPreferences file, named by INSTALL_PREFERENCE, behind typed get and put
 * methods. Each put opens its own editor and commits synchronously, and each get falls back to the
 * given default when the key is absent.
 */
package com.velsavex.statistics.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsavex.statistics.config.YwStatisticsConsts;

/**
 * The statistics client's stored values. Writes are committed at once, so a crash handler's write
 * survives the process.
 */
public class DataStore {
    private final SharedPreferences preferences;

    public DataStore(Context context) {
        // Every DataStore in the process opens the same named file, so instances made separately
        // by the crash manager and by YwStatisticsConfigure see each other's values.
        preferences = context.getSharedPreferences(YwStatisticsConsts.INSTALL_PREFERENCE, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // Unlike apply, commit blocks until the value is written, so each put costs a disk write
        // on the calling thread.
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException here
     * instead of returning the default.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
