package com.velsavex.configs;

/**
 * Ad event states; each key has the com.velsavex.statistics.config.AdStatus with the same key.
 */
public enum YouzhiAdStatus {
    REQUEST(1),
    REQUEST_SUCCESS(2),
    REQUEST_FAIL(3),
    SHOW_SUCCESS(4),
    CLICK(5),
    CLOSE(6),
    AD_ID_REQUEST_SUCCESS(7);

    /**
     * The keys are fixed by hand, not taken from ordinal(), so reordering the constants keeps them
     * stable.
     */
    public final int key;

    YouzhiAdStatus(int key) {
        this.key = key;
    }
}
