package com.velsavex.configs;

/**
 * Ad kinds; the keys run 1, 2, 3... in the order of com.velsavex.statistics.config.AdType.
 */
public enum YouZhiAdType {
    SPLASH(1),
    INTERSTITIAL(2),
    INTERSTITIAL_VIDEO(3),
    BANNER(4),
    NATIVE_BANNER(5),
    NATIVE_INTERSTITIAL(6),
    REWARD_VIDEO(7),
    FLOAT_ICON(8);

    /**
     * The keys are fixed by hand, not taken from ordinal(), so reordering the constants keeps them
     * stable.
     */
    public final int key;

    YouZhiAdType(int key) {
        this.key = key;
    }
}
