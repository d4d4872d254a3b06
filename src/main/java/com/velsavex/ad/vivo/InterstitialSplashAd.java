/*
 * Shows a splash-style ad as an interstitial inside a full-screen layout that the constructor
 * inflates hidden over the activity. preLoad and loadAd build a new SDK splash ad and request it.
 * onAdReady stores the returned view and sets the ready flag, which showAd checks before putting
 * that view into the container on the UI thread. A failed load or an unready show hands control to
 * VivoAd for slot _index + 1. Skip or time-over hides the layout, destroys the ad and restarts
 * preloading from slot 0. The SDK callbacks and the public methods share splashIsReady and adView.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.velsavex.Local.LocalTools;
import com.velsavex.ad.xm.R;
import com.velsavex.common.LogUtil;
import com.velsavex.statistics.model.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

public class InterstitialSplashAd
{
    private Activity     mActivity               = null;
    private String       _adId                   = null;
    /**
     * Position of this slot in VivoAd's config list. Failures and unready shows pass _index + 1,
     * so slot 2 hands off to slot 3.
     */
    private int          _index                  = 0;
    /**
     * Set only by onAdReady. It is cleared by init, onAdShow and showAd, so a second showAd before
     * a new load falls through to the next slot.
     */
    private boolean      splashIsReady           = false;
    private VivoAd       _vivoAd                 = null;
    private UnifiedVivoSplashAd vivoInterstitialSplashAd = null;
    private RelativeLayout rootContainer         = null;
    private FrameLayout    mContainerView        = null;
    /**
     * The view from the last onAdReady. It is kept after display until the next ready callback
     * replaces it.
     */
    View adView = null;

    public InterstitialSplashAd(Activity mActivity,String adId, VivoAd vivoAd, int index)
    {
        this._adId = adId;
        this._vivoAd = vivoAd;
        this._index = index;
        this.mActivity = mActivity;

        // The layout is inflated and attached once here, and every later load reuses the same
        // container.
        initSplashView();
    }

    /**
     * Each call clears readiness, builds a fresh SDK ad object into the field and requests it. An
     * exception is only printed, which leaves the flag false.
     */
    private void init()
    {
        splashIsReady   = false;
        try
        {
            AdParams.Builder builder = new AdParams.Builder(_adId);
            builder.setFetchTimeout(3000);
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "zdxs"));

            getAppName(mActivity);

            vivoInterstitialSplashAd = new UnifiedVivoSplashAd(mActivity, new UnifiedVivoSplashAdListener() {
                @Override
                public void onAdFailed(VivoAdError e) {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash onAdFailed  index=" + _index + " id=" + _adId + " code=" + e.getCode() + " msg=" + e.getMsg());
                    JNIHelper.eventAdWithObj(YouZhiAdType.SPLASH ,YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(_adId,e.getCode(),e.getMsg()));
                    // Moves preloading to the next config slot rather than retrying this one.
                    _vivoAd.preLoadIntersitialAdByConfigs(_index+1);
                }

                @Override
                public void onAdReady(View view) {
                    JNIHelper.eventAdWithObj(YouZhiAdType.SPLASH ,YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(_adId));
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash onAdReady  #index=" + _index + " #id=" + _adId);
                    splashIsReady = true;
                    // Keeping the SDK's view lets showAd attach it later instead of at load time.
                    adView = view;
                }

                @Override
                public void onAdClick() {
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash onAdClick  #index=" + _index + " #id=" + _adId);
                    JNIHelper.intersitialAdClickCount++;
                    JNIHelper.eventAdWithObj(YouZhiAdType.SPLASH ,YouzhiAdStatus.CLICK,new AdEventParameter(_adId));
                }

                @Override
                public void onAdSkip() {
                    hideAd();
                }

                @Override
                public void onAdTimeOver() {
                    hideAd();
                }

                @Override
                public void onAdShow() {
                    // Counts the show in VivoAd and marks an interstitial as playing. Clearing the
                    // flag stops this loaded ad from being shown twice.
                    _vivoAd.intersititialAdShowCount ++;
                    LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash onAdShow  #index=" + _index + " #id=" + _adId);
                    JNIHelper.eventAdWithObj(YouZhiAdType.SPLASH ,YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(_adId));
                    JNIHelper.eventAd(YouZhiAdType.INTERSTITIAL ,YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
                    _vivoAd.insertVideoIsPlayIng = true;
                    splashIsReady  = false;
                }
            }, builder.build());
            vivoInterstitialSplashAd.loadAd();

            JNIHelper.eventAdWithObj(YouZhiAdType.SPLASH ,YouzhiAdStatus.REQUEST,new AdEventParameter(_adId));
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void preLoad()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash preLoad  #index=" + _index + " #id=" + _adId+ " #IsReady=" + splashIsReady);
        // Loads only when nothing is ready, so repeated preload calls keep an ad that has already
        // loaded.
        if(!splashIsReady){
            loadAd();
        }
    }

    public void loadAd()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash loadAd  #index=" + _index);
        init();
    }

    public void showAd()
    {
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "InterstitialSplash showAd  #index=" + _index + " #isReady=" + splashIsReady+" #adView=" + adView);
        if(splashIsReady)
        {
            // The view swap runs on the UI thread. Old children are removed first, so only the
            // newest ad view sits in the container.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run()
                {
                    splashIsReady  = false;

                    if(adView!=null)
                    {
                        rootContainer.setVisibility(View.VISIBLE);
                        mContainerView.removeAllViews();
                        mContainerView.addView(adView);
                        mContainerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else
        {
            // Not ready: VivoAd tries the next configured slot, so index 0 hands off to index 1.
            _vivoAd.showInterstitialAdByConfigIndex(_index + 1);
        }
    }

    private void initSplashView(){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Orientation value 0 (landscape) picks the landscape layout.
        if(JNIHelper.getScreenOrientation(mActivity)==0)
            rootContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.welcome_landscap_layout, null);
        else
            rootContainer = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.welcome_layout, null);
        // The root starts invisible and is added at full size over the activity content. Only
        // showAd makes it visible, and hideAd hides it again.
        rootContainer.setVisibility(View.INVISIBLE);
        mActivity.addContentView(rootContainer, params);
        ImageView logoView = rootContainer.findViewById(R.id.logo);
        // The logo image is picked by package-name prefix. With no matching prefix, the layout's
        // own image stays.
        if (mActivity.getPackageName().startsWith("com.ywhy"))
        {
            logoView.setImageResource(R.drawable.yw_logo);
        }else if (mActivity.getPackageName().startsWith("com.qhwl"))
        {
            logoView.setImageResource(R.drawable.qh_logo);
        }else if (mActivity.getPackageName().startsWith("com.jfwx"))
        {
            logoView.setImageResource(R.drawable.jf_logo);
        }
        TextView copyRightView = rootContainer.findViewById(R.id.copyRight);
        TextView registerNumView = rootContainer.findViewById(R.id.registerNum);
        copyRightView.setText(copyRightView.getText().toString().replace("name",JNIHelper.getLocalConfigStr("copyright_owner")));
        registerNumView.setText(registerNumView.getText().toString().replace("num",JNIHelper.getLocalConfigStr("register_num")));

        LogUtil.debug(JNIHelper.getSdkConfig().adName, JNIHelper.getLocalConfigStr("copyright_owner") + ">>软著>>" + JNIHelper.getLocalConfigStr("register_num"));

        ImageView yesoldView = rootContainer.findViewById(R.id.yesold);
        // The age badge is set only for suitable_age 12 or 16. Any other value keeps the layout
        // default.
        if (JNIHelper.getLocalConfigInt("suitable_age") == 12) {
            yesoldView.setImageResource(R.drawable.ys_12);
        }else if(JNIHelper.getLocalConfigInt("suitable_age") == 16){
            yesoldView.setImageResource(R.drawable.ys_16);
        }
        mContainerView = rootContainer.findViewById(R.id.container_splash_ad_view);
    }

    /**
     * Reached from skip or time-over. It stores the close time under splash_time, counts the
     * close, hides the layout, destroys the SDK ad and restarts the preload chain at slot 0.
     */
    private void hideAd()
    {
        LocalTools.setLocalDataLong("splash_time",System.currentTimeMillis());
        JNIHelper.intersitialAdCloseCount++;
        rootContainer.setVisibility(View.INVISIBLE);
        vivoInterstitialSplashAd.destroy();
        _vivoAd.preLoadIntersitialAdByConfigs(0);
    }

    /**
     * Reads the label resource of this package from its package info. It returns null if the
     * lookup throws.
     */
    public synchronized String getAppName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
