package com.velsavex.common;

/**
 * A callback that the game hands in to take over a step, such as removing the welcome page.
 */
public interface CommonCallBack {
    /**
     * data is a plain Object, so the receiver must cast it to the type it expects.
     */
    void OnSuccess(Object data);
}
