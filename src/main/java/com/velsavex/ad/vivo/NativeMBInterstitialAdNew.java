/*
 * Shows a template native ad in a dimmed full-screen frame. It works as a normal slot when
 * preloaded. loadAndShow adds a second path in which a fresh load shows itself as soon as it
 * arrives. The ad's view is kept from onAdReady until show places it, and its close removes the
 * frame.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velsavex.common.DensityUtil;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.statistics.model.AdEventParameter;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Vivo template native interstitial (type "native_template"): loadAndShow loads a new ad and shows
 * its view in a dimmed container over the activity; its close removes the container.
 */
public class NativeMBInterstitialAdNew extends InterstitialSlot {
    private VivoNativeExpressView expressView = null;
    private FrameLayout container = null;
    /**
     * loadAndShow sets it, and the first ready or failure callback clears it, so one request shows
     * at most once.
     */
    private boolean showWhenReady = false;

    public NativeMBInterstitialAdNew(Activity activity, String adId, VivoAd vivoAd, int index) {
        super(activity, adId, vivoAd, index, YouZhiAdType.NATIVE_INTERSTITIAL);
    }

    public void loadAndShow() {
        showWhenReady = true;
        loadAd();
    }

    @Override
    protected void load() {
        new UnifiedVivoNativeExpressAd(mActivity, adParams(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                expressView = view;
                onReady();
                if (showWhenReady) {
                    showWhenReady = false;
                    // showAd finds isReady already set by onReady just above, so it plays this ad
                    // instead of passing on.
                    showAd();
                }
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                if (showWhenReady) {
                    // A failed load-and-show passes the show to the next slot.
                    showWhenReady = false;
                    // The failure is reported directly instead of through onFailed, so the next
                    // slot is shown rather than only preloaded.
                    JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_INTERSTITIAL, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(_adId, e.getCode(), e.getMsg()));
                    _vivoAd.showInterstitialAdByConfigIndex(_index + 1);
                } else {
                    onFailed(e.getCode(), e.getMsg());
                }
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                onClick();
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                onShow();
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                // The frame exists only after show; a close without a frame skips the removal.
                if (container != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                    container = null;
                }
                onClose();
            }
        }).loadAd();
    }

    @Override
    protected void show() {
        container = new FrameLayout(mActivity);
        // ARGB: alpha 0x99 (153 of 255, about 60 %) over black.
        container.setBackgroundColor(0x99000000);
        // The ad's view is 320 by 360 dp and centred in a frame that fills the activity.
        container.addView(expressView, new FrameLayout.LayoutParams(DensityUtil.dip2px(mActivity, 320), DensityUtil.dip2px(mActivity, 360), Gravity.CENTER));
        mActivity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
