/*
 * Stand-in third-party statistics module (the real ones are outside code that JNIHelper loads by
 * the class name in Configs.json' statisticsConfig). It logs each event and call it is handed,
 * under the tag StubStatistics.
 */
package com.velsavex.stub.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IStatistics;
import com.velsavex.statistics.model.AdEventParameter;

import java.util.Map;

public class StubStatistics implements IStatistics {
    private static final String TAG = "StubStatistics";

    private static void log(String call) {
        Log.d(TAG, call);
    }

    @Override
    public void setConfig(StatisticsConfig config) {
        log("setConfig " + config.name);
    }

    @Override
    public void init(Context context, ILoginListeners listeners) {
        log("init");
    }

    @Override
    public void doApplication(Context context) {
        log("doApplication");
    }

    @Override
    public void doAttachBaseContext(Context base) {
        log("doAttachBaseContext");
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {
        log("doOnConfigurationChanged");
    }

    @Override
    public void doOnTrimMemory() {
        log("doOnTrimMemory");
    }

    @Override
    public void doOnLowMemory() {
        log("doOnLowMemory");
    }

    @Override
    public void doOnTerminate() {
        log("doOnTerminate");
    }

    @Override
    public void doDestroy() {
        log("doDestroy");
    }

    @Override
    public void doPause() {
        log("doPause");
    }

    @Override
    public void doResume() {
        log("doResume");
    }

    @Override
    public void doStart() {
        log("doStart");
    }

    @Override
    public void doStop() {
        log("doStop");
    }

    @Override
    public void doRestart() {
        log("doRestart");
    }

    @Override
    public void doNewIntent(Intent intent) {
        log("doNewIntent");
    }

    @Override
    public void doOnEventObject(String eventName, Map map) {
        log("doOnEventObject " + eventName + " " + map);
    }

    @Override
    public void eventWithNameAndValue(String eventName, Map map) {
        log("eventWithNameAndValue " + eventName + " " + map);
    }

    @Override
    public void eventAd(YouZhiAdType adType, YouzhiAdStatus adStatus) {
        log("eventAd " + adType + " " + adStatus);
    }

    @Override
    public void eventAdWithObj(YouZhiAdType adType, YouzhiAdStatus adStatus, AdEventParameter adEventParameter) {
        log("eventAdWithObj " + adType + " " + adStatus + " " + adEventParameter);
    }
}
