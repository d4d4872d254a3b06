package com.velsavex.statistics;

import org.json.JSONObject;

/**
 * Answer of YwAnalyticsManager.getSDKConfig, on the main thread.
 */
public interface Callback {
    void onSuccess(JSONObject data);

    /**
     * errMsg is plain text. On success the data is never null.
     */
    void onFail(String errMsg);
}
