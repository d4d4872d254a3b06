/*
 * Fills a slot of the interstitial chain with a reward video. load builds a new ad object and
 * requests it. The ad's callbacks go to the slot's shared handlers for ready, failure, click, show
 * and close.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.configs.YouZhiAdType;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Vivo reward video used as a slot of the interstitial chain (type "reward_video").
 */
public class IntersititialRewardVideo extends InterstitialSlot {
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd = null;

    public IntersititialRewardVideo(Activity activity, String adId, VivoAd vivoAd, int index) {
        super(activity, adId, vivoAd, index, YouZhiAdType.REWARD_VIDEO);
    }

    @Override
    protected void load() {
        // Each load replaces the previous object, so show plays the one requested last.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, adParams(), new UnifiedVivoRewardVideoAdListener() {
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
            public void onRewardVerify() {
                // Verification is only logged; this slot passes no reward to the game's listeners.
                debug("onRewardVerify");
            }

            @Override
            public void onAdClose() {
                onClose();
            }
        });
        vivoRewardVideoAd.loadAd();
    }

    @Override
    protected void show() {
        // Showing needs the activity to be passed in again.
        vivoRewardVideoAd.showAd(mActivity);
    }
}
