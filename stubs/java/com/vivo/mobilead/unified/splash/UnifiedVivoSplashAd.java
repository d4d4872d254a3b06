/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the splash. Its view reports the
 * show when it is attached, and ends by itself after five seconds (time over) or on skip.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;
    private boolean ended = false;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(), () -> {
            View view = StubAds.placeholder(activity, 0xFF00838F, "跳过", listener::onAdClick, () -> end(false));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                    StubAds.MAIN.postDelayed(() -> end(true), SHOW_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdReady(view);
        }, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    private void end(boolean timeOver) {
        if (ended) return;
        ended = true;
        if (timeOver) listener.onAdTimeOver(); else listener.onAdSkip();
    }

    public void destroy() {
        ended = true;
    }
}
