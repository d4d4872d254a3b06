/*
 * Holds the statistics client's settings in static fields, all set by init. These are the
 * application context, app id, channel, login and report servers, and the DataStore with the
 * SDKConfig read from it. init also starts or keeps the session and fetches the OAID on a
 * background thread into the DataStore. It then registers an ActivityLifeCycle for the application
 * and finally releases events held by YwStatisticsEventManager. isInit is true only once sdkConfig
 * is set, and that is what the event manager checks before sending; until init runs, every getter
 * returns null.
 */
package com.velsavex.statistics;

import android.app.Application;
import android.content.Context;

import com.velsavex.jni.JNIHelper;
import com.velsavex.statistics.config.SDKConfig;
import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.store.DataStore;
import com.velsavex.statistics.utils.LogUtils;
import com.velsavex.statistics.utils.MsaOaid;
import com.velsavex.statistics.utils.YwStatisticsUtils;

/**
 * Starts the statistics client: the app's id and channel, the server, the stored config, the
 * session and the activity lifecycle watch. Events called before it are sent once it ran.
 */
public class YwStatisticsConfigure {
    private static final String TAG = "YwStatisticsConfigure";

    private static Context context;
    private static String appId;
    private static String channel;
    private static String loginDomain;
    private static String reportDomain;
    private static DataStore dataStore;
    private static SDKConfig sdkConfig;
    private static Context watchedApplication;

    /**
     * The local config key yw_domain, when present, names the one server for login and reports.
     */
    public static void init(Context ctx, String id, String ch, boolean isChina) {
        // The application context is kept rather than the caller's, and the cast to Application
        // below relies on it.
        context = ctx.getApplicationContext();
        appId = id;
        channel = ch;
        loginDomain = isChina ? YwStatisticsConsts.DEFAULT_LOGIN_DOMAIN_NAME : YwStatisticsConsts.HY_LOGIN_DOMAIN_NAME;
        reportDomain = isChina ? YwStatisticsConsts.DEFAULT_REPORT_DOMAIN_NAME : YwStatisticsConsts.HY_REPORT_DOMAIN_NAME;
        if (JNIHelper.isLocalConfigKey("yw_domain")) {
            // When the local key is present, both servers take its one value and the isChina
            // choice above no longer applies.
            loginDomain = reportDomain = JNIHelper.getLocalConfigStr("yw_domain");
        }
        dataStore = new DataStore(context);
        // From this assignment on, isInit returns true and new events are sent instead of held.
        sdkConfig = new SDKConfig(dataStore);
        if (sdkConfig.IsDebugLog()) {
            LogUtils.isDebug = true;
        }
        LogUtils.d(TAG, "init appId=" + appId + " channel=" + channel + " server=" + loginDomain);
        // createSessionId reads the DataStore and SDKConfig through this class's getters, so it
        // must come after both are assigned.
        YwStatisticsUtils.createSessionId();
        if (YwStatisticsUtils.isGetOaid) {
            // The OAID lookup can block for up to 3000 ms, so it runs on its own thread and init
            // does not wait for it; only a non-empty result is stored.
            new Thread(() -> {
                String oaid = new MsaOaid(context).getOaid(3000);
                if (!YwStatisticsUtils.isNullOrEmpty(oaid)) {
                    dataStore.putString(YwStatisticsConsts.APP_OAID_PARAMETER_KEY, oaid);
                }
            }).start();
        }
        // Compared by identity, so a repeated init with the same application does not register a
        // second ActivityLifeCycle.
        if (watchedApplication != context) {
            watchedApplication = context;
            ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifeCycle(dataStore));
        }
        // Comes last, so held events are replayed with the servers, config and session above
        // already in place.
        YwStatisticsEventManager.sendHeldEvents();
    }

    public static boolean isInit() {
        return sdkConfig != null;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getLoginDomain() {
        return loginDomain;
    }

    public static String getReportDomain() {
        return reportDomain;
    }

    public static DataStore getDataStore() {
        return dataStore;
    }

    public static SDKConfig getSDKConfig() {
        return sdkConfig;
    }
}
