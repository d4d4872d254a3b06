/*
 * Keeps the ready state and event reporting that every interstitial-chain slot shares, and moves
 * the chain along through VivoAd. Subclass callbacks end in onReady, onFailed, onShow, onClick or
 * onClose. Those handlers report analytics events and update VivoAd's shared counters and flags.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;

import com.velsavex.Local.LocalTools;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.statistics.model.AdEventParameter;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * One slot of the interstitial chain, as InterstitialVideo does it: a failed load preloads index + 1,
 * a show while not ready passes to index + 1, a close preloads the chain again from index 0.
 * Subclasses make the SDK request (load) and put the loaded ad on screen (show).
 */
public abstract class InterstitialSlot {
    protected final Activity mActivity;
    protected final String _adId;
    protected final VivoAd _vivoAd;
    protected final int _index;
    private final YouZhiAdType adType;
    /**
     * Only onReady sets it; a new load, a show or onShow clears it. It decides whether showAd
     * plays this slot or passes on to the next one.
     */
    protected boolean isReady = false;

    protected InterstitialSlot(Activity activity, String adId, VivoAd vivoAd, int index, YouZhiAdType adType) {
        this.mActivity = activity;
        this._adId = adId;
        this._vivoAd = vivoAd;
        this._index = index;
        this.adType = adType;
    }

    protected abstract void load();

    protected abstract void show();

    public void preLoad() {
        debug("preLoad #isReady=" + isReady);
        // A ready slot is not reloaded, and the walk down the chain stops here, because only
        // onFailed moves it on.
        if (!isReady) {
            loadAd();
        }
    }

    public void loadAd() {
        debug("loadAd");
        isReady = false;
        try {
            load();
            // The request event is sent only when load returns normally. If load throws, the trace
            // is printed and the chain does not move on.
            JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.REQUEST, new AdEventParameter(_adId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd() {
        debug("showAd #isReady=" + isReady);
        if (isReady) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared before show, so a second showAd that arrives in the meantime passes
                    // to the next slot instead of replaying this ad.
                    isReady = false;
                    show();
                }
            });
        } else {
            // For example, if slot 0 is not ready, showAd asks VivoAd for slot 1; past the last
            // slot, VivoAd reports no fill.
            _vivoAd.showInterstitialAdByConfigIndex(_index + 1);
        }
    }

    protected AdParams adParams() {
        AdParams.Builder builder = new AdParams.Builder(_adId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "zdxs"));
        return builder.build();
    }

    protected void onReady() {
        debug("onAdReady");
        JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(_adId));
        isReady = true;
    }

    protected void onFailed(int code, String msg) {
        debug("onAdFailed #code=" + code + " #msg=" + msg);
        JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(_adId, code, msg));
        // Failure leaves isReady false, as loadAd set it, and preloads the next slot.
        _vivoAd.preLoadIntersitialAdByConfigs(_index + 1);
    }

    protected void onClick() {
        debug("onAdClick");
        JNIHelper.intersitialAdClickCount++;
        JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.CLICK, new AdEventParameter(_adId));
    }

    protected void onShow() {
        debug("onAdShow");
        _vivoAd.intersititialAdShowCount++;
        JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(_adId));
        // A show is reported twice: once under this slot's own type and once as an
        // interstitial-wide success event.
        JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
        _vivoAd.insertVideoIsPlayIng = true;
        isReady = false;
    }

    protected void onClose() {
        debug("onAdClose");
        JNIHelper.intersitialAdCloseCount++;
        JNIHelper.eventAdWithObj(adType, YouzhiAdStatus.CLOSE, new AdEventParameter(_adId));
        _vivoAd.insertVideoIsPlayIng = false;
        _vivoAd.preLoadIntersitialAdByConfigs(0);
        LocalTools.setLocalDataLong("splash_time", System.currentTimeMillis());
    }

    protected void debug(String what) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, getClass().getSimpleName() + " " + what + " #index=" + _index + " #id=" + _adId);
    }
}
