package com.velsavex.sdk;

import android.content.Context;

import com.velsavex.configs.PushConfig;

/**
 * Push module contract, created by the class name in pushConfig.
 */
public interface IPush {
    /**
     * config is the pushConfig entry that names this class.
     */
    void setConfig(PushConfig config);

    void init(Context context, ILoginListeners listeners);

    void doApplication(Context context);

    void doAttachBaseContext(Context base);
}
