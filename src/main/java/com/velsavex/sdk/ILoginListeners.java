package com.velsavex.sdk;

/**
 * Sign-in results reported to the game.
 */
public interface ILoginListeners {
    /**
     * The format of userInfo is not fixed by this interface.
     */
    void doLoginSuccess(String userInfo);

    void doLoginFail(String info);
}
