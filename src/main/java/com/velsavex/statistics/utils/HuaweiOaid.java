/*
 * Finds Huawei's advertising-id client by class name and, when it is present, calls its static
 * getAdvertisingIdInfo. It then reads the id from the returned object with getId, all through
 * reflection, so nothing here needs that library at compile time.
 */
package com.velsavex.statistics.utils;

import android.content.Context;

import com.velsavex.statistics.Reflection;

/**
 * OAID through Huawei's identifier client, by reflection: null where the client is absent.
 */
public class HuaweiOaid {
    private static final String CLIENT_CLASS = "com.huawei.hms.ads.identifier.AdvertisingIdClient";

    public static Object getOaidWithRetry(Context context, int retries) {
        Class<?> client = Reflection.forName(CLIENT_CLASS);
        if (client == null) {
            return null;
        }
        // Makes up to retries attempts and stops at the first non-null info; a retries value of 0
        // or less makes no attempt and returns null. Failures are only logged, with no pause
        // between attempts.
        for (int i = 0; i < retries; i++) {
            try {
                Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
                if (info != null) {
                    return info;
                }
            } catch (Exception e) {
                LogUtils.d("HuaweiOaid", "try " + (i + 1) + " failed: " + e);
            }
        }
        return null;
    }

    public static String getId(Object info) {
        try {
            // Any failure here, including a null info, returns an empty string, while a null id
            // from getId is returned as null.
            return (String) info.getClass().getMethod("getId").invoke(info);
        } catch (Exception e) {
            return "";
        }
    }
}
