package com.velsavex.statistics.config;

/**
 * Level states written into the level event.
 */
public enum LevelStatus {
    START(1),
    SUCCESS(2),
    FAIL(3);

    /**
     * The number written into the level event and into its event key.
     */
    public final int key;

    LevelStatus(int key) {
        this.key = key;
    }
}
