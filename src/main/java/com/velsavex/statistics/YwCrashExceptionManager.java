/*
 * Keeps one uncaught-exception handler for the process and reports a crash on the next start. init
 * reads any crash text saved by an earlier run, clears it, and reports it as a crash event through
 * YwStatisticsEventManager. It then sets itself as the default handler, keeping whatever handler
 * was set before. When a thread dies, uncaughtException writes the error and its stack as JSON
 * into the DataStore, then passes the throwable to the earlier handler. init must run before any
 * crash, since uncaughtException writes through the dataStore that init creates.
 */
package com.velsavex.statistics;

import android.content.Context;
import android.util.Log;

import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.store.DataStore;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stores an uncaught exception, hands it on to the handler that was there before, and sends the
 * stored crash as the crash event on the next start.
 */
public class YwCrashExceptionManager implements Thread.UncaughtExceptionHandler {
    private static YwCrashExceptionManager instance;
    private DataStore dataStore;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean installed = false;

    /**
     * Makes the single instance on first call; synchronized so two threads calling at once get the
     * same object.
     */
    public static synchronized YwCrashExceptionManager getIntance() {
        if (instance == null) {
            instance = new YwCrashExceptionManager();
        }
        return instance;
    }

    public void init(Context context) {
        dataStore = new DataStore(context);
        String stored = dataStore.getString(YwStatisticsConsts.EVENT_APP_CRASH_KEY, "");
        if (!YwStatisticsUtils.isNullOrEmpty(stored)) {
            // The key is cleared before parsing, so stored text that fails to parse is dropped
            // rather than tried again on every start.
            dataStore.putString(YwStatisticsConsts.EVENT_APP_CRASH_KEY, "");
            try {
                JSONObject crash = new JSONObject(stored);
                Map<String, Object> map = new HashMap<>();
                map.put("error", crash.getString("error"));
                map.put("error_stack", crash.getString("error_stack"));
                // If YwStatisticsConfigure has not run init yet, the event manager holds this
                // event and sends it once init runs.
                YwStatisticsEventManager.eventWithNameAndValue(YwStatisticsConsts.EVENT_APP_CRASH_KEY, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A second init skips this step; without the flag, previousHandler would become this
        // object and uncaughtException would call itself without end.
        if (!installed) {
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            JSONObject crash = new JSONObject();
            crash.put("error", String.valueOf(throwable));
            crash.put("error_stack", Log.getStackTraceString(throwable));
            // DataStore commits at once, so the text is written before control passes to the
            // earlier handler, which may end the process.
            dataStore.putString(YwStatisticsConsts.EVENT_APP_CRASH_KEY, crash.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no earlier handler, the throwable goes no further than this store.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
