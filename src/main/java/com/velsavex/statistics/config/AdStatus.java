package com.velsavex.statistics.config;

/**
 * Ad event states written into the ad event; com.velsavex.configs.YouzhiAdStatus maps onto them by key.
 */
public enum AdStatus {
    REQUEST(1),
    REQUEST_SUCCESS(2),
    REQUEST_FAIL(3),
    SHOW_SUCCESS(4),
    CLICK(5),
    CLOSE(6),
    AD_ID_REQUEST_SUCCESS(7);

    /**
     * The number written for the state; the mapping from YouzhiAdStatus goes by it, so keep each
     * fixed.
     */
    public final int key;

    AdStatus(int key) {
        this.key = key;
    }
}
