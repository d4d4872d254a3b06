/*
 * Singleton whose data store must be supplied through init before either save method runs. The
 * stored start time links saveActiveTs to the later saveAppUseDuration.
 */
package com.velsavex.statistics;

import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.store.DataStore;

/**
 * Foreground use time: saveActiveTs marks where a stretch of use starts, saveAppUseDuration sends
 * its seconds as the duration event and ends it.
 */
public class YwAppUseDurationManager {
    private static YwAppUseDurationManager instance;
    private DataStore dataStore;

    public static synchronized YwAppUseDurationManager getIntance() {
        if (instance == null) {
            instance = new YwAppUseDurationManager();
        }
        return instance;
    }

    public void init(DataStore store) {
        dataStore = store;
    }

    public void saveActiveTs(long ts) {
        dataStore.putLong(YwStatisticsConsts.APP_RUN_TIME_KEY, ts);
    }

    public void saveAppUseDuration() {
        long start = dataStore.getLong(YwStatisticsConsts.APP_RUN_TIME_KEY, 0);
        // Zero marks no open stretch, so a second call, or a call before saveActiveTs, sends
        // nothing.
        if (start <= 0) {
            return;
        }
        // The stretch is cleared before sending, so it ends even when heartbeat events are off.
        dataStore.putLong(YwStatisticsConsts.APP_RUN_TIME_KEY, 0);
        if (YwStatisticsConfigure.getSDKConfig().IsEventHeartBeat()) {
            // Milliseconds become whole seconds by truncation, so a start 90500 ms ago reports 90.
            YwStatisticsEventManager.eventDuration((int) ((System.currentTimeMillis() - start) / 1000));
        }
    }
}
