/*
 * Stand-in for the vivo account sign-in (a sign-in service, not rebuilt here): its result.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId);

    void onVivoAccountLoginCancel();
}
