/*
 * Contract for third-party statistics modules. setConfig gives a module its config entry and init
 * starts it. The do* hooks pass on lifecycle callbacks, and the remaining methods report custom
 * events and ad events.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.statistics.model.AdEventParameter;

import java.util.Map;

/**
 * Third-party statistics module contract, created by the class name in statisticsConfig.
 */
public interface IStatistics {
    /**
     * Receives the module's own statisticsConfig entry, holding its name and class path.
     */
    void setConfig(StatisticsConfig config);

    void init(Context context, ILoginListeners listeners);

    void doApplication(Context context);

    void doAttachBaseContext(Context base);

    void doOnConfigurationChanged(Configuration newConfig);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doDestroy();

    void doPause();

    void doResume();

    void doStart();

    void doStop();

    void doRestart();

    void doNewIntent(Intent intent);

    /**
     * Both custom-event methods take a raw Map of event parameters.
     */
    void doOnEventObject(String eventName, Map map);

    void eventWithNameAndValue(String eventName, Map map);

    void eventAd(YouZhiAdType adType, YouzhiAdStatus adStatus);

    /**
     * Adds per-event details in AdEventParameter to the same type and status enums that eventAd
     * takes.
     */
    void eventAdWithObj(YouZhiAdType adType, YouzhiAdStatus adStatus, AdEventParameter adEventParameter);
}
