/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the template native ad.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(), () -> listener.onAdReady(new VivoNativeExpressView(activity, listener)),
                (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }
}
