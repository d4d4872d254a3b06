/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the self-rendered native ad; a
 * load answers one NativeResponse.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.stub.StubAds;

import java.util.Collections;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(),
                () -> listener.onADLoaded(Collections.singletonList(new NativeResponse(params.getPositionId(), listener))),
                (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }
}
