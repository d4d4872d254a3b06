/*
 * Fetches this app's server config and builds the parameter map sent with requests. getSDKConfig
 * needs YwStatisticsConfigure.init first. It posts the parameters as JSON to the login URL on a
 * new thread, stores the answer in the shared SDKConfig, and returns the user config on the main
 * thread. Debug logging turns on through setDebug, or when the server config asks for it.
 */
package com.velsavex.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velsavex.statistics.config.SDKConfig;
import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.utils.HttpUtils;
import com.velsavex.statistics.utils.LogUtils;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The server's config for this app, and the params sent with every request.
 */
public class YwAnalyticsManager {
    private static final String TAG = "YwAnalyticsManager";

    public static void setDebug(boolean debug) {
        LogUtils.isDebug = debug;
    }

    /**
     * Logs in on a background thread; the answer's sys_data and app_data go to SDKConfig, and the
     * user config reaches the callback on the main thread.
     */
    public static void getSDKConfig(final Callback callback) {
        // Every answer, including the early failure, is posted to the main looper, so the callback
        // never runs synchronously inside getSDKConfig.
        final Handler main = new Handler(Looper.getMainLooper());
        if (!YwStatisticsConfigure.isInit()) {
            main.post(() -> callback.onFail("YwStatisticsConfigure.init was not called"));
            return;
        }
        // The body is built on the calling thread before the worker starts, so the parameters
        // reflect the state at call time.
        final String body = new JSONObject(getStatisticsParams(YwStatisticsConfigure.getContext())).toString();
        new Thread(() -> {
            try {
                String answer = HttpUtils.post(YwStatisticsConfigure.getLoginDomain() + YwStatisticsConsts.LOGIN_URL, "application/json", body);
                // Parsing once here rejects a non-JSON answer. A JSONException lands in the catch
                // and reports failure before SDKConfig is touched.
                new JSONObject(answer);
                SDKConfig config = YwStatisticsConfigure.getSDKConfig();
                config.initServerConfig(answer);
                // Only enables logging, never disables it, so an earlier setDebug(true) stays in
                // force.
                if (config.IsDebugLog()) {
                    LogUtils.isDebug = true;
                }
                JSONObject userConfig = config.getUserConfig();
                // A missing user config gives an empty object, so onSuccess never receives null.
                final JSONObject data = userConfig == null ? new JSONObject() : userConfig;
                main.post(() -> callback.onSuccess(data));
            } catch (final Exception e) {
                LogUtils.d(TAG, "login failed: " + e);
                main.post(() -> callback.onFail(String.valueOf(e)));
            }
        }).start();
    }

    public static Map<String, Object> getStatisticsParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", YwStatisticsConfigure.getAppId());
        params.put("channel", YwStatisticsConfigure.getChannel());
        params.put("package", context.getPackageName());
        try {
            // A failed package lookup still sends the version key, with an empty value.
            params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("version", "");
        }
        // oaid is sent only once that flag is set and a data store exists. A value that was never
        // stored is sent as an empty string.
        if (YwStatisticsUtils.isGetOaid && YwStatisticsConfigure.getDataStore() != null) {
            params.put("oaid", YwStatisticsConfigure.getDataStore().getString(YwStatisticsConsts.APP_OAID_PARAMETER_KEY, ""));
        }
        params.put("session_id", YwStatisticsUtils.sessionId);
        return params;
    }
}
