package com.velsavex.sdk;

/**
 * Called when the player taps the game box button.
 */
public interface GameBoxListeners {
    /**
     * Called on each tap and carries no details of the tap.
     */
    void backToGameBox();
}
