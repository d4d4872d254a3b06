/*
 * Declares a payment SDK contract: set up with a context and result listener, query products,
 * request a purchase by item string, and forward Application callbacks, activity results and
 * configuration to the implementation.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.velsavex.configs.PayConfig;

public interface IPay {
    void init(Context context, IPayListeners listeners);

    void queryAllProductDetail();

    void purchaseIntentReq(String _payItem);

    void doApplication(Context context);

    void doAttachBaseContext(Context base);

    void doOnTrimMemory();

    void doOnLowMemory();

    void doOnTerminate();

    void doOnConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setConfig(PayConfig config);
}
