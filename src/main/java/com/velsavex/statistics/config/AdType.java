package com.velsavex.statistics.config;

/**
 * Ad kinds written into the ad event; in the order of com.velsavex.configs.YouZhiAdType's keys.
 */
public enum AdType {
    SPLASH(1),
    INTERSTITIAL(2),
    INTERSTITIAL_VIDEO(3),
    BANNER(4),
    NATIVE_BANNER(5),
    NATIVE_INTERSTITIAL(6),
    REWARD_VIDEO(7),
    FLOAT_ICON(8);

    /**
     * The number written for the kind; keep it in step with YouZhiAdType's keys.
     */
    public final int key;

    AdType(int key) {
        this.key = key;
    }
}
