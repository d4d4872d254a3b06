/*
 * Static logging helpers with two separate switches, both static and off at the start. When
 * initLog enables it, each message goes to the Android log under one fixed tag. When initLogView
 * enables it, each message is also shown in an on-screen LogView for the current activity.
 * Exceptions thrown while logging are caught and printed rather than passed on to the caller.
 */
package com.velsavex.common;

import android.util.Log;

import com.velsavex.jni.JNIHelper;

public class LogUtil {
    private static final String TAG = "[YouzhiAdvertiseSDK]";
    /**
     * Boxed flag read by every log call to decide whether to write to the Android log.
     */
    private static  Boolean _isLog = false;

    private static boolean show_log_view = false;


    public static void initLog(Boolean isLog) {
        try {

            _isLog = isLog;
            if (isLog) {
                Log.w(TAG, "debug: 日志开启....");

            } else {
                Log.w(TAG, "release: 日志关闭....");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initLogView( boolean isLog ){
        show_log_view = isLog;
    }

    /**
     * debug log
     *
     * @param tag the log tag
     * @param str the log message parts
     */
    public static void debug(String tag, Object... str) {
        try {

            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                // Parts follow the tag and a full-width colon with no separator, e.g. debug("ad",
                // "x=", 3) logs "ad：x=3".
                builder.append(tag).append("：");
                for (Object items :
                        str) {
                    builder.append(items);
                }
                Log.w(TAG, builder.toString());
            }
            // Forwarded whether or not _isLog is on; the log view depends only on show_log_view.
            showLogView(tag, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void showLogView(String tag, Object... str){
        if ( show_log_view ) {
            // Uses whichever activity JNIHelper.currentActivity holds at the moment of the call.
            LogView.getInstance(JNIHelper.currentActivity).showLog(tag, str);
        }
    }
    /**
     * info log
     *
     * @param tag the log tag
     * @param str the log message parts
     */

    public static void info(String tag, Object... str) {
        try {
            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                // The tag is wrapped in "=====" on both sides, e.g. "=====ad=====x=3", and written
                // at info level.
                builder.append("=====" + tag + "=====");
                for (Object items :
                        str) {
                    builder.append(items);
                }
                Log.i(TAG, builder.toString());
            }
            showLogView(tag, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * error log
     *
     * @param tag the log tag
     * @param str the log message parts
     */
    public static void erro(String tag, Object... str) {
        try {

            if (_isLog) {
                StringBuilder builder = new StringBuilder();
                // Same format as info, written at error level.
                builder.append("=====" + tag + "=====");
                for (Object items :
                        str) {
                    builder.append(items);
                }
                Log.e(TAG, builder.toString());
            }
            showLogView(tag, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
