/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): reward video events.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdClick();

    void onAdShow();

    void onRewardVerify();

    void onAdClose();
}
