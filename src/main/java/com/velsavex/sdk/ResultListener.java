package com.velsavex.sdk;

import org.json.JSONObject;

/**
 * Result of InitYouWanSDK: the merged local config on success and on failure.
 */
public interface ResultListener {
    void onSuccess(JSONObject data);

    /**
     * onFail still receives the merged local config, not an error message.
     */
    void onFail(JSONObject data);
}
