/*
 * Fills a slot of the interstitial chain with an image interstitial. Each load makes a new ad
 * object and keeps it for show, and the ad's callbacks feed the slot's shared handlers.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.configs.YouZhiAdType;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * Vivo image interstitial in the fallback chain (type "default").
 */
public class InterstitialAd extends InterstitialSlot {
    private UnifiedVivoInterstitialAd vivoInterstitialAd = null;

    public InterstitialAd(Activity activity, String adId, VivoAd vivoAd, int index) {
        super(activity, adId, vivoAd, index, YouZhiAdType.INTERSTITIAL);
    }

    @Override
    protected void load() {
        // The ad id and back-link details come from adParams in the base slot.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, adParams(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                onReady();
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                onFailed(e.getCode(), e.getMsg());
            }

            @Override
            public void onAdClick() {
                onClick();
            }

            @Override
            public void onAdShow() {
                onShow();
            }

            @Override
            public void onAdClose() {
                onClose();
            }
        });
        vivoInterstitialAd.loadAd();
    }

    @Override
    protected void show() {
        // The base slot calls this on the UI thread only once the slot is ready, so the object
        // made by the last load exists.
        vivoInterstitialAd.showAd();
    }
}
