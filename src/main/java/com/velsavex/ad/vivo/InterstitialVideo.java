/*
 * Loads and shows a unified interstitial video ad for one slot in VivoAd's config list. preLoad or
 * loadAd runs init, which builds a new SDK ad with an ad listener and a media listener and starts
 * loadVideoAd. onAdReady sets the ready flag. showAd then shows on the UI thread, or passes the
 * show to slot _index + 1 when nothing is ready. A failed load moves preloading to the next slot.
 * Closing clears VivoAd's playing flag and restarts preloading from slot 0. The callbacks and
 * public methods share isUnfiedInterstitialReady.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.velsavex.Local.LocalTools;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.statistics.model.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

public class InterstitialVideo
{
    private Activity mActivity    = null;
    private String  _adId       = null;
    private int     _index      = 0;
    private VivoAd  _vivoAd     = null;
    /**
     * True from onAdReady until the next init, show or onAdShow. preLoad and showAd both branch on
     * it.
     */
    private boolean isUnfiedInterstitialReady = false;

    private UnifiedVivoInterstitialAd vivoInterstitialAd = null;

    public InterstitialVideo(Activity mActivity,String adId, VivoAd vivoAd, int index)
    {
        this._adId = adId;
        this._vivoAd = vivoAd;
        this._index = index;
        this.mActivity = mActivity;
    }

    /**
     * Reports the request to VivoAd's listeners before anything else, then resets readiness. An
     * exception during setup is only printed, which leaves the flag false.
     */
    private void init()
    {
        _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_video_request,AdEventConfig.intersititial_video_request);
        isUnfiedInterstitialReady = false;
        try
        {
            AdParams.Builder builder = new AdParams.Builder(_adId);
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "zdxs"));

            vivoInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL_VIDEO ,YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(_adId));
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onAdReady  #index=" + _index + " #id=" + _adId);
                    isUnfiedInterstitialReady = true;
                }

                @Override
                public void onAdFailed(VivoAdError e) {
                    JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL_VIDEO ,YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(_adId,e.getCode(),e.getMsg()));
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onAdFailed  #index=" + _index + " #id=" + _adId + " #code=" + e.getCode() + " #msg=" + e.getMsg());

                    // On failure the next config slot is preloaded, so slot 0 failing asks VivoAd
                    // to load slot 1.
                    _vivoAd.preLoadIntersitialAdByConfigs(_index+1);
                }

                @Override
                public void onAdClick() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onAdClick  #index=" + _index + " #id=" + _adId);
                    JNIHelper.intersitialAdClickCount++;
                    JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL_VIDEO , YouzhiAdStatus.CLICK,new AdEventParameter(_adId));
                }

                @Override
                public void onAdShow() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onAdShow  #index=" + _index + " #id=" + _adId);
                    // Counts the show in VivoAd and marks an interstitial as playing. The flag is
                    // cleared so the same loaded ad cannot be shown again.
                    _vivoAd.intersititialAdShowCount++;
                    JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL_VIDEO ,YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(_adId));
                    JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL ,YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                    _vivoAd.insertVideoIsPlayIng = true;
                    isUnfiedInterstitialReady = false;
                }

                @Override
                public void onAdClose() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onAdClose  #index=" + _index + " #id=" + _adId);
                    JNIHelper.intersitialAdCloseCount++;
                    // Clearing the playing flag here pairs with onAdShow setting it.
                    _vivoAd.insertVideoIsPlayIng = false;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo : onAdClose >>>>");
                    // The chain restarts at slot 0, so the first configured slot is reloaded for
                    // the next show. The close time goes under the same splash_time key the splash
                    // ad writes.
                    _vivoAd.preLoadIntersitialAdByConfigs(0);
                    LocalTools.setLocalDataLong("splash_time",System.currentTimeMillis());
                }
            });
            // Only video errors and completion are acted on. The other media callbacks are empty.
            vivoInterstitialAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoError(VivoAdError e) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo onVideoError  #index=" + _index + " #id=" + _adId);
                    try
                    {
                        _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.intersititial_show_error,AdEventConfig.intersititial_show_error+" #code="+e.getCode()+" #msg="+e.getMsg());
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onVideoCompletion() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo : onVideoCompletion >>>>");
                }

                @Override
                public void onVideoCached() {

                }
            });
            // The REQUEST event is sent after loadVideoAd has been called.
            vivoInterstitialAd.loadVideoAd();
            JNIHelper.eventAdWithObj(YouZhiAdType.INTERSTITIAL_VIDEO ,YouzhiAdStatus.REQUEST, new AdEventParameter(_adId));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void preLoad()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo preLoad  #index=" + _index + " #id=" + _adId+ " #IsReady=" +isUnfiedInterstitialReady);
        // Loads only when nothing is ready, so an already loaded ad is kept.
        if(!isUnfiedInterstitialReady)
        {
            loadAd();
        }
    }

    public void loadAd()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo loadAd  #index=" + _index);
        init();
    }

    public void showAd()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialVideo showAd  #index=" + _index+ " #isUnfiedInterstitialReady=" + isUnfiedInterstitialReady);
        if(isUnfiedInterstitialReady)
        {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared on the UI thread just before showVideoAd. The show
                    // itself is reported back through onAdShow.
                    isUnfiedInterstitialReady = false;
                    vivoInterstitialAd.showVideoAd(mActivity);
                }
            });
        }else
        {
            // Not ready: VivoAd tries the next configured slot, so index 1 hands off to index 2.
            _vivoAd.showInterstitialAdByConfigIndex(_index + 1);
        }
    }
}
