/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the image and video
 * interstitial. A show covers the activity with a placeholder until its close control is tapped.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(), listener::onAdReady, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(activity, 0xFF1565C0);
    }

    public void showVideoAd(Activity activity) {
        show(activity, 0xFF6A1B9A);
        if (mediaListener != null) mediaListener.onVideoStart();
    }

    private void show(Activity activity, int color) {
        StubAds.cover(activity, color, listener::onAdClick, () -> {
            if (mediaListener != null) mediaListener.onVideoCompletion();
            listener.onAdClose();
        });
        listener.onAdShow();
    }
}
