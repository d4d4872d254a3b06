package com.velsavex.sdk;

/**
 * Ad events reported to the game: key is an AdEventConfig.key constant, msg its message.
 */
public interface IAdListeners {
    /**
     * key and msg should be the AdEventConfig constants of the same name.
     */
    void sendEvent(String key, String msg);
}
