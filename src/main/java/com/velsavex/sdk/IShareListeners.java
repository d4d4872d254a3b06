package com.velsavex.sdk;

/**
 * Share results reported to the game; handed through init to the modules.
 */
public interface IShareListeners {
}
