/*
 * Contract for channel ad adapters. init hands over the game's listeners, and the do* methods
 * carry Application and Activity lifecycle callbacks to the adapter. The remaining methods show or
 * hide ad formats and open sign-in, exit, privacy and other channel screens.
 */
package com.velsavex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Ad adapter contract: one adapter per channel, created by class name and driven by JNIHelper.
 */
public interface IAd {
    /**
     * Receives the pay, ad, share and login listeners the adapter reports results through.
     */
    void init(Context context, IPayListeners payListeners, IAdListeners adListeners, IShareListeners shareListeners, ILoginListeners loginListeners);

    void doApplication(Context context);

    /**
     * Takes the base Context, as attachBaseContext does, before any activity exists.
     */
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
     * The param strings are passed through as given, and their format is up to each adapter.
     */
    void showBanner(String param);

    void hideBanner(String param);

    void showInterstitial();

    void showVideo();

    void showFullScreenVideo();

    void showFloatIcon(int x, int y);

    void showNativeIcon(String param);

    void hideFloatIcon();

    void showNativeMoreGame();

    void gotoYSIntent();

    void gotoMiniGameIntent();

    void showPrivacyAgreement();

    void login();

    void gameExit();

    void initNativeInterstitial();

    void initNativeBanner();
}
