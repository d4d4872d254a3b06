/*
 * Connects the game's ad and login calls to the vivo ad and union SDKs. init keeps the activity
 * and listeners and starts loading a reward video. initNativeInterstitial and initNativeBanner
 * build the slot lists from the local config. Slots call back into preLoadIntersitialAdByConfigs
 * and showInterstitialAdByConfigIndex with their own index plus one, so a chain ends when the
 * index runs past the list. Reward video and float icon are single ads held in fields, and they
 * are reloaded or replaced on each request.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.statistics.model.AdEventParameter;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad adapter of the vivo channel. Interstitials and banners are chains of the slots configured
 * in interstitial_ad_configs and banner_ad_configs: a slot that fails passes to the next one.
 * Ad ids come from the local config, which the server's user config may replace.
 */
public class VivoAd implements IAd {
    private static final String TAG = "VivoAd";

    /**
     * Public, and null until init. loadRewardVideo and showVideo send the reward and not-ready
     * notices through it.
     */
    public IAdListeners _iAdListeners = null;
    /**
     * Each interstitial slot's onShow raises it; nothing here resets it.
     */
    public int intersititialAdShowCount = 0;
    /**
     * A slot's onShow sets it true; the slot's close sets it false, as does a click on the native
     * slot.
     */
    public boolean insertVideoIsPlayIng = false;
    // false only while a native banner is on screen
    public boolean isBanner = true;
    /**
     * Both are set in pixels by initNativeBanner and stay 0 until it runs.
     */
    public int cur_native_banner_width = 0;
    public int cur_native_banner_height = 0;

    private Activity mActivity = null;
    private ILoginListeners _iLoginListeners = null;
    /**
     * Position i holds the slot built with index i, which is what lets a slot name its successor
     * as _index + 1.
     */
    private final List<InterstitialAdEntity> interstitialAds = new ArrayList<>();
    private final List<NativeBannerAd> bannerAds = new ArrayList<>();
    private RelativeLayout bannerRootLayout = null;
    private UnifiedVivoRewardVideoAd rewardVideoAd = null;
    /**
     * True only between onAdReady and the next show or reload.
     */
    private boolean rewardVideoIsReady = false;
    private UnifiedVivoFloatIconAd floatIconAd = null;

    @Override
    public void init(Context context, IPayListeners payListeners, IAdListeners adListeners, IShareListeners shareListeners, ILoginListeners loginListeners) {
        // context must be an Activity, or the cast throws; the reward video starts loading at
        // once.
        mActivity = (Activity) context;
        _iAdListeners = adListeners;
        _iLoginListeners = loginListeners;
        loadRewardVideo();
    }

    @Override
    public void doApplication(Context context) {
        VivoAdManager.getInstance().init((Application) context.getApplicationContext(), JNIHelper.getLocalConfigStr("vivo_media_id"));
    }

    /**
     * One slot per entry of interstitial_ad_configs ({"type", "id"}), built anew on every call;
     * then the chain preloads from index 0.
     */
    @Override
    public void initNativeInterstitial() {
        interstitialAds.clear();
        JSONArray configs = JNIHelper.getLocalConfigJSONArray("interstitial_ad_configs");
        // A missing array gives no slots, and the preload at the end then only logs. Example:
        // [{"type":"native","id":"A"},{"id":"B"}] makes slot 0 a native slot for A and slot 1,
        // which has no type, an image interstitial for B. If A fails, slot 0 preloads slot 1; if B
        // fails too, index 2 ends the walk with a log.
        for (int i = 0; configs != null && i < configs.length(); i++) {
            JSONObject config = configs.optJSONObject(i);
            String id = config.optString("id");
            InterstitialAdEntity entity = new InterstitialAdEntity();
            entity.type = config.optString("type", "default");
            switch (entity.type) {
                case "native": entity.nativeInterstitialAd = new NativeInterstitialAdNew(mActivity, id, this, i); break;
                case "splash": entity.splashAd = new InterstitialSplashAd(mActivity, id, this, i); break;
                case "interstitial_video": entity.interstitialVideo = new InterstitialVideo(mActivity, id, this, i); break;
                case "native_template": entity.nativeMBInterstitialAd = new NativeMBInterstitialAdNew(mActivity, id, this, i); break;
                case "reward_video": entity.rewardVideo = new IntersititialRewardVideo(mActivity, id, this, i); break;
                default: entity.interstitialAd = new InterstitialAd(mActivity, id, this, i); break;
            }
            interstitialAds.add(entity);
        }
        preLoadIntersitialAdByConfigs(0);
    }

    /**
     * One NativeBannerAd per entry of banner_ad_configs ({"id"}); they share one layout added once
     * over the activity (a new one for a new activity). Banners are 80 dp high, 380 dp wide outside portrait and the screen's width
     * in portrait.
     */
    @Override
    public void initNativeBanner() {
        hideBanner("");
        bannerAds.clear();
        if (bannerRootLayout == null || bannerRootLayout.getContext() != mActivity) {
            bannerRootLayout = new RelativeLayout(mActivity);
            mActivity.addContentView(bannerRootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Banner views left from an earlier call are removed before the new banners are built.
        bannerRootLayout.removeAllViews();
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cur_native_banner_width = mActivity.getResources().getDisplayMetrics().widthPixels;
        } else {
            cur_native_banner_width = DensityUtil.dip2px(mActivity, 380);
        }
        cur_native_banner_height = DensityUtil.dip2px(mActivity, 80);
        JSONArray configs = JNIHelper.getLocalConfigJSONArray("banner_ad_configs");
        for (int i = 0; configs != null && i < configs.length(); i++) {
            bannerAds.add(new NativeBannerAd(mActivity, this, bannerRootLayout, configs.optJSONObject(i).optString("id"), i));
        }
    }

    public void preLoadIntersitialAdByConfigs(int index) {
        // Past the end the walk just stops with a log, and the game is not told.
        if (index < interstitialAds.size()) {
            interstitialAds.get(index).preLoad();
        } else {
            LogUtil.debug(TAG, "插屏预加载结束 #index=" + index);
        }
    }

    public void showInterstitialAdByConfigIndex(int index) {
        // Example with two slots, neither ready: index 0 passes to 1, 1 passes to 2, and 2 is past
        // the end, so the game gets interstitialAdNoFill. An empty list, as after doDestroy,
        // reports no fill at once.
        if (index < interstitialAds.size()) {
            interstitialAds.get(index).showAd();
        } else {
            LogUtil.debug(TAG, "插屏没有可展示的广告 #index=" + index);
            JNIHelper.interstitialAdNoFill();
        }
    }

    public void showBannerByConfigs(int index) {
        if (index < bannerAds.size()) {
            bannerAds.get(index).showAd();
        } else {
            // Unlike interstitials, running out of banners only logs.
            LogUtil.debug(TAG, "banner没有可展示的广告 #index=" + index);
        }
    }

    @Override
    public void showInterstitial() {
        showInterstitialAdByConfigIndex(0);
    }

    // vivo 的全屏视频即插屏视频广告位
    @Override
    public void showFullScreenVideo() {
        showInterstitialAdByConfigIndex(0);
    }

    @Override
    public void showBanner(String param) {
        showBannerByConfigs(0);
    }

    @Override
    public void hideBanner(String param) {
        for (NativeBannerAd bannerAd : bannerAds) {
            bannerAd.hideNativeAd();
        }
        // isBanner goes back to true whether or not a banner was showing.
        isBanner = true;
    }

    private void loadRewardVideo() {
        final String adId = JNIHelper.getLocalConfigStr("video_ad_id");
        rewardVideoIsReady = false;
        // Each call makes a new ad object, and readiness stays cleared until that object's
        // onAdReady.
        rewardVideoAd = new UnifiedVivoRewardVideoAd(mActivity, new AdParams.Builder(adId).build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                rewardVideoIsReady = true;
                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST_SUCCESS, new AdEventParameter(adId));
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(adId, e.getCode(), e.getMsg()));
            }

            @Override
            public void onAdClick() {
                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.CLICK, new AdEventParameter(adId));
            }

            @Override
            public void onAdShow() {
                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(adId));
            }

            @Override
            public void onRewardVerify() {
                // The reward reaches the game only through this callback, not on close.
                _iAdListeners.sendEvent(AdEventConfig.key.video_reward, AdEventConfig.video_reward);
            }

            @Override
            public void onAdClose() {
                JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.CLOSE, new AdEventParameter(adId));
                // Closing starts the next load, so a video can be ready for the following
                // showVideo.
                loadRewardVideo();
            }
        });
        rewardVideoAd.loadAd();
        JNIHelper.eventAdWithObj(YouZhiAdType.REWARD_VIDEO, YouzhiAdStatus.REQUEST, new AdEventParameter(adId));
    }

    @Override
    public void showVideo() {
        if (rewardVideoIsReady) {
            // Cleared before showing, so a repeated call reports not ready instead of replaying
            // the ad.
            rewardVideoIsReady = false;
            rewardVideoAd.showAd(mActivity);
        } else {
            // This call shows nothing: the game is told at once that no video is ready, and a new
            // load begins.
            _iAdListeners.sendEvent(AdEventConfig.key.video_not_ready, AdEventConfig.video_not_ready);
            loadRewardVideo();
        }
    }

    @Override
    public void showFloatIcon(final int x, final int y) {
        // Only one float icon is kept; any earlier one is destroyed first.
        hideFloatIcon();
        final String adId = JNIHelper.getLocalConfigStr("float_icon_ad_id");
        floatIconAd = new UnifiedVivoFloatIconAd(mActivity, new AdParams.Builder(adId).build(), new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                // The icon appears as soon as it loads, at the given x and y. Nothing shows if
                // hideFloatIcon or the close callback has cleared floatIconAd in the meantime.
                if (floatIconAd != null) floatIconAd.showAd(mActivity, x, y);
            }

            @Override
            public void onAdFailed(VivoAdError e) {
                JNIHelper.eventAdWithObj(YouZhiAdType.FLOAT_ICON, YouzhiAdStatus.REQUEST_FAIL, new AdEventParameter(adId, e.getCode(), e.getMsg()));
            }

            @Override
            public void onAdClick() {
                JNIHelper.eventAdWithObj(YouZhiAdType.FLOAT_ICON, YouzhiAdStatus.CLICK, new AdEventParameter(adId));
            }

            @Override
            public void onAdShow() {
                JNIHelper.eventAdWithObj(YouZhiAdType.FLOAT_ICON, YouzhiAdStatus.SHOW_SUCCESS, new AdEventParameter(adId));
            }

            @Override
            public void onAdClose() {
                floatIconAd = null;
            }
        });
        floatIconAd.loadAd();
        JNIHelper.eventAdWithObj(YouZhiAdType.FLOAT_ICON, YouzhiAdStatus.REQUEST, new AdEventParameter(adId));
    }

    // param: {"x": .., "y": ..}
    @Override
    public void showNativeIcon(String param) {
        try {
            // A param that is not JSON, or that lacks an integer x or y, only prints a trace, and
            // no icon is requested.
            JSONObject place = new JSONObject(param);
            showFloatIcon(place.getInt("x"), place.getInt("y"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideFloatIcon() {
        if (floatIconAd != null) {
            floatIconAd.destroy();
            floatIconAd = null;
        }
    }

    private void openWebActivity(boolean agreement) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        // Only the agreement page gets jumpType=userText; the other three entries open WebActivity
        // without extras.
        if (agreement) {
            intent.putExtra("jumpType", "userText");
        }
        mActivity.startActivity(intent);
    }

    @Override
    public void showPrivacyAgreement() {
        openWebActivity(true);
    }

    @Override
    public void showNativeMoreGame() {
        openWebActivity(false);
    }

    @Override
    public void gotoYSIntent() {
        openWebActivity(false);
    }

    @Override
    public void gotoMiniGameIntent() {
        openWebActivity(false);
    }

    @Override
    public void login() {
        VivoUnionSDK.login(mActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId) {
                try {
                    JSONObject user = new JSONObject();
                    user.put("userName", userName);
                    user.put("openId", openId);
                    // The game receives {"userName":...,"openId":...} as a string; with no login
                    // listener the result is dropped.
                    if (_iLoginListeners != null) _iLoginListeners.doLoginSuccess(user.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                // Cancel is the only failure reported here, and it carries the text "cancel".
                if (_iLoginListeners != null) _iLoginListeners.doLoginFail("cancel");
            }
        });
    }

    @Override
    public void gameExit() {
        mActivity.finish();
        // The process is killed right after finish, so nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void doDestroy() {
        hideFloatIcon();
        hideBanner("");
        bannerAds.clear();
        // After this, showInterstitial reports no fill and showBanner only logs until the init
        // methods run again; showVideo starts a fresh load.
        interstitialAds.clear();
        rewardVideoAd = null;
        rewardVideoIsReady = false;
    }

    /**
     * These lifecycle hooks are accepted and do nothing for this channel.
     */
    @Override
    public void doAttachBaseContext(Context base) {
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void doOnTrimMemory() {
    }

    @Override
    public void doOnLowMemory() {
    }

    @Override
    public void doOnTerminate() {
    }

    @Override
    public void doPause() {
    }

    @Override
    public void doResume() {
    }

    @Override
    public void doStart() {
    }

    @Override
    public void doStop() {
    }

    @Override
    public void doRestart() {
    }

    @Override
    public void doNewIntent(Intent intent) {
    }
}
