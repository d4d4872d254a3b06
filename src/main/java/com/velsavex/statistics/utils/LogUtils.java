/*
 * Writes debug lines under one shared log tag, with the caller's tag in front, and only while the
 * static isDebug flag is on.
 */
package com.velsavex.statistics.utils;

import android.util.Log;

import com.velsavex.statistics.config.YwStatisticsConsts;

public class LogUtils {
    // setDebug 或服务器 debug_log 打开
    public static boolean isDebug = false;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(YwStatisticsConsts.LOG_TAG, tag + ": " + msg);
        }
    }
}
