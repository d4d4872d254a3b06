/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the reward video. Closing the
 * shown placeholder grants the reward, then reports the close.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
        final View[] ad = new View[1];
        ad[0] = StubAds.placeholder(activity, 0xFFC62828, "✕", listener::onAdClick, () -> {
            StubAds.remove(ad[0]);
            listener.onRewardVerify();
            listener.onAdClose();
        });
        activity.addContentView(ad[0], new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
    }
}
