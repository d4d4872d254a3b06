package com.velsavex.configs;

/**
 * Level states the game reports through umaTrackEvent, ywTrackEvent and reportLevel.
 */
public enum LevelStatus {
    /**
     * A level report carries exactly one of these states.
     */
    START,
    SUCCESS,
    FAIL
}
