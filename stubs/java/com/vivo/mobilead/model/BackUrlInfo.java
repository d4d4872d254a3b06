/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): where the player returns to.
 */
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
