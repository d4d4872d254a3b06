/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the reward video. Closing the
 * shown placeholder grants the reward, then reports the close.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(), listener::onAdReady, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public void showAd(Activity activity) {
        StubAds.cover(activity, 0xFFC62828, listener::onAdClick, () -> {
            listener.onRewardVerify();
            listener.onAdClose();
        });
        listener.onAdShow();
    }
}
