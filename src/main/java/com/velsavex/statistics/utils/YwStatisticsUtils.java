package com.velsavex.statistics.utils;

import com.velsavex.statistics.YwStatisticsConfigure;
import com.velsavex.statistics.config.YwStatisticsConsts;

import java.util.UUID;

public class YwStatisticsUtils {
    // 当前会话 id
    public static String sessionId = "";
    // 当前会话创建的时间
    private static long sessionCreateTime;
    // 是否获取 OAID / GAID
    public static boolean isGetOaid = true;
    public static boolean isGetGaid = true;

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The event_value_type code of a value type: 0 name only, 1 int, 2 string, 3 json.
     */
    public static int getCodeByValueType(String type) {
        if (YwStatisticsConsts.VALUE_TYPE_INT_VALUE.equals(type)) {
            return 1;
        } else if (YwStatisticsConsts.VALUE_TYPE_STRING_VALUE.equals(type)) {
            return 2;
        } else if (YwStatisticsConsts.VALUE_TYPE_OBJ_VALUE.equals(type)) {
            return 3;
        }
        return 0;
    }

    /**
     * A return within session_continue_seconds of the last exit, or of the current session's
     * start, keeps the current session; otherwise a new session id is made and stored.
     */
    public static void createSessionId() {
        long now = System.currentTimeMillis();
        long exitTime = YwStatisticsConfigure.getDataStore().getLong(YwStatisticsConsts.APP_EXIT_TIME_KEY, 0);
        // Example: 30 seconds gives 30000 ms.
        long continueMillis = YwStatisticsConfigure.getSDKConfig().getSessionContinueSeconds() * 1000;
        // An empty sessionId, as in a new process, always makes a new session. Example: 30 s
        // allowed, last exit at 100000 ms, now 120000 ms: 20000 < 30000 keeps the session.
        if (!isNullOrEmpty(sessionId) && now - Math.max(exitTime, sessionCreateTime) < continueMillis) {
            return;
        }
        sessionId = UUID.randomUUID().toString();
        sessionCreateTime = now;
        // The stored id changes only when a new session is made.
        YwStatisticsConfigure.getDataStore().putString(YwStatisticsConsts.APP_SESSION_ID_KEY, sessionId);
        LogUtils.d("YwStatisticsUtils", "new session " + sessionId);
    }

    public static void updateAppExitTime(long time) {
        YwStatisticsConfigure.getDataStore().putLong(YwStatisticsConsts.APP_EXIT_TIME_KEY, time);
    }
}
