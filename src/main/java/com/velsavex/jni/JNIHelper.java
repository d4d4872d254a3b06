/*
 * Routes calls from a game to pluggable ad, payment, statistics, push and share implementations,
 * and also keeps a shared JSON configuration and several built-in dialogs. doAttachBaseContext
 * reads Configs.json from assets through getConfig, fills the channel defaults, and creates the
 * plugins by class name into the static maps. doApplication and init then initialise those
 * instances; init must receive an Activity, because many methods later cast _app to Activity and
 * post work with runOnUiThread. Game calls such as showVideo, showInterstitial or showBanner fan
 * out to every IAd, and event calls fan out to the statistics plugins and
 * YwStatisticsEventManager. The localConfig JSONObject is the shared state: server data, A/B test
 * data, track data and back-up ids are merged into it with putAll, and later merges override
 * earlier values.
 */
package com.velsavex.jni;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.ad.vivo.WebActivity;
import com.velsavex.common.AcrossDialogEdit;
import com.velsavex.common.AppInfo;
import com.velsavex.common.BackUpWebAdView;
import com.velsavex.common.ChatView;
import com.velsavex.common.CommonCallBack;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.DialogEdit;
import com.velsavex.common.DialogRemoveAd;
import com.velsavex.common.DialogWait;
import com.velsavex.common.LogUtil;
import com.velsavex.common.StringHelper;
import com.velsavex.common.Tools;
import com.velsavex.statistics.model.AdEventParameter;
import com.velsavex.configs.PayConfig;
import com.velsavex.configs.PushConfig;
import com.velsavex.configs.SdkConfig;
import com.velsavex.configs.ShareConfig;
import com.velsavex.configs.StatisticsConfig;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.floatView.FloatUtils;
import com.velsavex.sdk.GameBoxListeners;
import com.velsavex.sdk.IAd;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IPush;
import com.velsavex.sdk.IShare;
import com.velsavex.sdk.IShareListeners;
import com.velsavex.sdk.IStatistics;
import com.velsavex.sdk.ResultListener;
import com.velsavex.statistics.Reflection;
import com.velsavex.statistics.YwAnalyticsManager;
import com.velsavex.statistics.YwCrashExceptionManager;
import com.velsavex.statistics.YwStatisticsConfigure;
import com.velsavex.statistics.YwStatisticsEventManager;
import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;
import com.velsavex.statistics.utils.HuaweiOaid;
import com.velsavex.statistics.utils.LogUtils;
import com.velsavex.statistics.utils.MsaOaid;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏中调用的方法集合
 */
public class JNIHelper {

    /**
     * Plugin instances are keyed by the name field of their config entry, and the ad plugin by the
     * adName config value. put replaces an existing entry, so two configs with the same name leave
     * only the later instance. Every fan-out method below iterates these maps' values in HashMap
     * order, which need not match the order the configs were listed in.
     */
    private static HashMap<String, IPay> _iPays = new HashMap<>();
    private static HashMap<String, IStatistics> _iStatistics = new HashMap<>();
    private static HashMap<String, IPush> _iPushs = new HashMap<>();
    private static HashMap<String, IAd> _iAds = new HashMap<>();
    private static HashMap<String, IShare> _iShare = new HashMap<>();
    /**
     * Config entries accepted by doAttachBaseContext. The contains() checks rely on the config
     * classes' equals, so an entry already present is not added twice when doAttachBaseContext
     * runs again. The statistics list only takes entries with a non-empty path, and the share list
     * only takes ids named in the Shares meta-data.
     */
    private static List<StatisticsConfig> _statisticsConfig = new ArrayList<StatisticsConfig>();
    private static List<PayConfig> _payConfig = new ArrayList<PayConfig>();
    private static List<PushConfig> _pushConfig = new ArrayList<PushConfig>();
    private static List<ShareConfig> _shareConfig = new ArrayList<ShareConfig>();

    /**
     * Assigned only by init, to the context passed there cast to Activity; the rest of this class
     * works through _app instead.
     */
    public static Activity currentActivity = null;
    /**
     * Assigned only in init. Methods that use it earlier fail with NullPointerException, and the
     * many casts to Activity need init to have received an Activity.
     */
    private static Context _app = null;
    private static AppInfo _appInfo = null;
    /**
     * Display metrics captured once in init. width() and height() read them, so they need init to
     * have run and do not follow later rotations.
     */
    private static DisplayMetrics dm = null;
    private static String TAG="JNIHelper";
    public static String SDK_VERSION="2.0.0";
    public static boolean isBanner = true;
    public static boolean appwai=false;
    /**
     * The working configuration. getConfig parses the asset file into it and writes the channel
     * defaults. After that, putAll merges server data, A/B data, track data and back-up ids into
     * it in place, and every getLocalConfig* reader sees the latest merge.
     */
    private static JSONObject localConfig = null;
    /**
     * Gson copy of localConfig taken once in getConfig, with its version later set by init. Later
     * merges into localConfig do not reach this object, so getSdkConfig() reflects only the asset
     * file and the channel defaults.
     */
    private static SdkConfig sdkConfig = null;
    /**
     * Interstitial gate counters used by showInterstitial. The click and close counts are reset to
     * 0 there when a gated show is let through. The three server values start at 0 and are loaded
     * lazily from localConfig the first time showInterstitial finds them at 0.
     */
    public static int intersitialAdCloseCount =0; //插屏广告关闭次数
    public static int intersitialAdClickCount =0; //插屏广告点击次数
    public static int serverIntersitialAdClickCount =0; //服务器控制插屏广告点击次数
    public static int serverIntersitialAdCloseCount =0; //服务器控制插屏广告关闭次数
    public static int serverIntersitialAdShowInterval =0; // 服务器控制间隔展示插屏广告间隔
    /**
     * OAID values reported by getDeviceInfo. oaid is filled by getDeviceInfo's identifier
     * listener, from LocalTools storage, or by getOaid, and each of these overwrites the previous
     * value.
     */
    public static String oaid = "";
    public static String um_oaid = "";
    public static String gaid = "";
    public static String phone_country = ""; //网络运营商所在国家
    public static String display_country = ""; //系统语言所在国家的显示名
    public static String country = ""; //系统语言所在国家
    public static Object huaweiAd = null; //华为广告实例对象
    public static boolean sdk_init = false;
    private static ChatView boxBtnView = null;
    public static GameBoxListeners gameBoxListeners = null;
    public static boolean is_first_luanch = true;
    public static boolean isNewSdk = true;
    public static boolean play_video_ad = false;
    public static JSONObject abTestConfig = null;
    private static List syncFireBaseKeys = null;
    private static int lengs = 0;
    /**
     * Starts true and is cleared the first time init or setLocalConfig triggers the native banner
     * and interstitial preload. As a result, setLocalConfig preloads at most once, and only if
     * init had not already done it.
     */
    private static boolean isInitdata = true;
    /**
     * Set by setLocalConfig to true when the client sent back exactly the local JSON; init then
     * requests the native preload a second time.
     */
    private static boolean isLocaldata = false;
    /**
     * Praise prompt views built lazily by showGoodView. A button click nulls goodContainer, so the
     * next call rebuilds both views.
     */
    private static RelativeLayout goodContainer = null;
    private static RelativeLayout goodView = null;
    public static boolean is_splash_market = false;
    /**
     * Time in milliseconds of the last gameExit call that was let through. Its initial 0 makes the
     * first call pass.
     */
    private static long last_exit_time =0;
    public static boolean  rewardIsWait = false;
    /**
     * Copies of delay_level_interstitial, show_praise and delay_level_cache, reread on each
     * showInterstitial pass. interstitialRequestConut counts the requests seen by the server
     * interval rule, while interstitialRequestConutNew counts every showInterstitial call.
     */
    private static  int delayLevelInterstitial =0;
    private static  int interstitialRequestConut =0;
    private static  int  showPraise = 0;
    private  static  boolean  delay_level_cache = true;
    private  static  int  interstitialRequestConutNew = 0;
    /**
     * Banner state recorded by showBanner and hideBanner before they post to the UI thread: the
     * last parameter string, and whether the banner is meant to be hidden.
     */
    public  static  boolean _isHideBanner = true;
    public static String _bannerParame;
    /**
     * Channel values for which showRealNameAuthPanel may open the real-name dialog; for any other
     * channel it returns early.
     */
    public static String[] showRealNamePlats = {"toutiao","xiaomi_mig","douyin","taptap","m4399","toutiao1" , "mtg","m233w","m233n"};
    /**
     * Dialog instances kept so that closeRealNameDialog and postRealNameHandler can reach
     * whichever dialog was built last.
     */
    public static AcrossDialogEdit landscapeDialogEdit=null;
    public static DialogEdit portraiDialogEdit=null;
    /**
     * Guard against opening a second real-name dialog. It is set in showIdentificationDialog and
     * cleared by realNameAuthResult or by either dialog's cancel button.
     */
    private static boolean realNameAuthIsShow=false;
    /**
     * Shared wait dialog. The real-name, remove-ad and loading flows replace it, and their result
     * handlers dismiss it.
     */
    private  static DialogWait dialogWait=null;
    /**
     * Welcome layout added by showWelcomePage, kept in a static field so the delayed runnable can
     * remove it.
     */
    private static RelativeLayout welComePageLayout;

    /**
     * Must run after doAttachBaseContext, because it reads sdkConfig and the plugin maps filled
     * there, and appContext must be an Activity. Order: welcome page and float view from config,
     * A/B config merge, screen metrics, immersive mode, then pay, statistics, push, ad and share
     * plugin init. It finishes with an event saying whether InitYouWanSDK's config load had
     * succeeded by this point.
     */
    public static void init(Context appContext , IAdListeners iAdListeners , IPayListeners iPayListeners , ILoginListeners iLoginListeners   , IShareListeners iShareListeners) {

        _app = appContext;
        currentActivity = (Activity) appContext;
        // show_welcome_page holds the number of seconds the page stays up. A value that can't be
        // read as an int comes back as -1, and showWelcomePage then shows nothing.
        if (isLocalConfigKey("show_welcome_page")) showWelcomePage((Activity) appContext, getLocalConfigInt("show_welcome_page"), null);

        if(isLocalConfigKey("show_h5_float_view") && getLocalConfigBool("show_h5_float_view")){
            FloatUtils.addFloat((Activity) appContext);
        }
        // abTestConfig may be set by the game before init. Merging it here lets the config readers
        // and the plugin init calls below see those values.
        if (abTestConfig != null) putAbTestConfig(abTestConfig);
        WindowManager wm = (WindowManager) _app.getSystemService(Context.WINDOW_SERVICE);
        dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        LocalTools.creator(appContext);
        hideNavbar((Activity) appContext);
        try {
            String pkName = appContext.getPackageName();
            String versionName = appContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
            // Replaces the version Gson read from localConfig with the installed package's
            // versionName. A failing package lookup is only printed.
            sdkConfig.version = versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Iterator<IPay> iPays = _iPays.values().iterator();
        while (iPays.hasNext()) {
            IPay iPay = iPays.next();
            iPay.init(appContext , iPayListeners);
        }

        // Statistics plugins get init here only when isChina is true (its default) or the channel
        // is one of the three listed. Otherwise they exist without init, unless initStatics is
        // called later.
        if(isChina  || getSdkConfig().channel.equals("googleplay") || getSdkConfig().channel.equals("huaweihy") || getSdkConfig().channel.equals("huaweihw") ){
            Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
            while (iStatistics.hasNext()) {
                IStatistics iStatis = iStatistics.next();
                iStatis.init(appContext , iLoginListeners);
            }
        }

        Iterator<IPush> iPushs = _iPushs.values().iterator();
        while (iPushs.hasNext()) {
            IPush push = iPushs.next();
            push.init(appContext , iLoginListeners);
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while (iAds.hasNext()) {
            IAd iAd = iAds.next();
            iAd.init(appContext ,iPayListeners ,iAdListeners , iShareListeners, iLoginListeners);
            // Clearing isInitdata before the preload stops setLocalConfig from requesting it again
            // later.
            isInitdata=false;
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNativeBanner();
                    initNativeInterstitial();
                }
            });
            // When setLocalConfig had earlier seen the client echo the local JSON, or for three
            // hard-coded package names, the native preload is requested a second time for each ad
            // plugin.
            if(isLocaldata){
                initNativeInterstitial();
                initNativeBanner();
            }
            else if (appContext.getPackageName().equals("com.hoko.twerk.race.games") ||  appContext.getPackageName().equals("com.hoko.draw.rest.games") || appContext.getPackageName().equals("com.qhxx.draw.weapon.beat")
            ) {
                try {
                    initNativeInterstitial();
                    initNativeBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Iterator<IShare> iShare = _iShare.values().iterator();
        while (iShare.hasNext()) {
            IShare share = iShare.next();
            share.init(appContext , iLoginListeners, iShareListeners);
        }
        // ywConfigIsLoad becomes true only in InitYouWanSDK's success callback. This event
        // therefore records whether that asynchronous load had finished before init got here.
        eventWithName("广告初始化-优玩配置获取-" + (ywConfigIsLoad ? "成功" : "失败"));
    }


    /**
     * 事件统计-使用Map
     */
    public static void doOnEventObject(String eventName, Map map){
        // Sends the event only to the statistics plugins, not to YwStatisticsEventManager; each
        // instance gets the map as passed.
        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnEventObject(eventName,  map);
        }
    }


    /**
     * 用户注册上报
     */
    public static void doOnRegEventObject(String eventName, Map map){
        // Same routing as doOnEventObject: each statistics plugin receives doOnEventObject, so
        // registration events are not told apart from ordinary events here.
        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnEventObject(eventName , map);
        }
    }


    public static void eventGameWithName(String eventName ){
        try {
            // Null or empty names are dropped. An exception from the manager is caught and
            // printed, so a reporting failure does not reach the game.
            if(StringHelper.isEmpty(eventName)) return;
            YwStatisticsEventManager.eventGameWithName(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义事件统计-事件名称
     */
    public static void eventWithName(String eventName){
        // Name-only, String and int events go only to YwStatisticsEventManager; the statistics
        // plugins do not see them.
        YwStatisticsEventManager.eventWithName(eventName);
    }

    /**
     * 自定义事件统计-String
     */
    public static void eventWithNameAndValue(String eventName, String custom ){
        YwStatisticsEventManager.eventWithNameAndValue(eventName, custom);
    }

    /**
     * 自定义事件统计-int
     */
    public static void eventWithNameAndValue(String eventName, int custom){
        YwStatisticsEventManager.eventWithNameAndValue(eventName, custom);
    }

    /**
     * 自定义事件统计-Map
     */
    public static void eventWithNameAndValue(String evetName, Map map){
        // Unlike the String and int overloads, a map event goes first to every statistics plugin
        // and then to YwStatisticsEventManager.
        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.eventWithNameAndValue(evetName, map);
        }
        YwStatisticsEventManager.eventWithNameAndValue(evetName, map);
    }

    /**
     * 广告事件统计
     */
    public static void eventAd(YouZhiAdType adType , YouzhiAdStatus adStatus){

        // YouZhiAdType keys are used as 1-based positions in AdType.values(): key 1 maps to the
        // first AdType and key 3 to the third. A key of 0, or one above the AdType count, throws
        // ArrayIndexOutOfBoundsException.
        AdType adtype = AdType.values()[adType.key  - 1];
        // Status is matched by key rather than by position. The loop has no break, so the last
        // matching AdStatus wins, and when nothing matches, index 0 (the first AdStatus) is
        // reported.
        int statusIndex = 0;
        for (int i = 0; i < AdStatus.values().length; i++) {
            if(AdStatus.values()[i].key == adStatus.key){
                statusIndex = i;
            }
        }
        YwStatisticsEventManager.eventAd(adtype, AdStatus.values()[statusIndex]);

        // The plugins get the original YouZhi enums, not the converted AdType and AdStatus.
        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.eventAd(adType, adStatus);
        }
    }

    /**
     * 广告事件统计-obj
     */
    public static void eventAdWithObj(YouZhiAdType adType , YouzhiAdStatus adStatus , AdEventParameter adEventParameter){

        AdType adtype = AdType.values()[adType.key  - 1];
        int statusIndex = 0;
        for (int i = 0; i < AdStatus.values().length; i++) {
            if(AdStatus.values()[i].key == adStatus.key){
                statusIndex = i;
            }
        }
        // The manager receives a new AdEventParameter built from the four getters, while the
        // plugins below receive the caller's own object.
        YwStatisticsEventManager.eventAdWithObj(adtype, AdStatus.values()[statusIndex] , new AdEventParameter(adEventParameter.getAdId() , adEventParameter.getCode() , adEventParameter.getMsg(), adEventParameter.getTag()));

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.eventAdWithObj(adType, adStatus , adEventParameter);
        }

    }

    /**
     * 关卡事件统计
     */
    public static void eventLevel(int level , LevelStatus levelType){
        // Level events with the statistics LevelStatus go only to YwStatisticsEventManager; the
        // overload below also passes the level name on to it.
        YwStatisticsEventManager.eventLevel(level, levelType);
    } /**
     * 关卡事件统计-关卡名称
     */
    public static void eventLevel(int level , LevelStatus levelType , String levelName){
        YwStatisticsEventManager.eventLevel(level, levelType , levelName);
    }

    /**
     * 程序启动
     */
    public static void doApplication(Context appContext){
        // LocalTools is created here, and again in init, before any plugin's doApplication runs.
        // The maps must already be filled by doAttachBaseContext; otherwise every loop below is
        // empty.
        LocalTools.creator(appContext);
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay iPay = iPays.next();
            iPay.doApplication(appContext);
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doApplication(appContext);
        }

        Iterator<IPush> iPushs = _iPushs.values().iterator();
        while(iPushs.hasNext()){
            IPush push = iPushs.next();
            push.doApplication(appContext);
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doApplication(appContext);
        }

        Iterator<IShare> iShare = _iShare.values().iterator();
        while(iShare.hasNext()){
            IShare share = iShare.next();
            share.doApplication(appContext);
        }
        // The crash manager gets the application context rather than the passed context, and only
        // after all plugins have run.
        YwCrashExceptionManager.getIntance().init(appContext.getApplicationContext());
    }

    /**
     * 过滤配置
     */
    public static void doAttachBaseContext(Context appContext) {
        // startGameTime is the reference point for the elapsed-seconds event in InitYouWanSDK's
        // success callback.
        startGameTime = System.currentTimeMillis();
        // Both id lists come from manifest meta-data as dash-separated integers, with duplicates
        // dropped. For example, Shares "2-5-2" yields [2, 5].
        List<Integer> payNameIds = new ArrayList<Integer>();
        List<Integer> sharesNameIds = new ArrayList<Integer>();
        _appInfo = new AppInfo();

        ApplicationInfo appInfo;
        try {
            appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);

            // Android returns a purely numeric meta-data value as an Integer, so String.valueOf
            // normalises it before split.
            if (appInfo.metaData.get("PayIds") != null) {
                String payIds = String.valueOf(appInfo.metaData.get("PayIds"));
                String[] arrayIds = payIds.split("-");

                for (String id : arrayIds) {
                    Integer pId = Integer.parseInt(id);
                    if (!payNameIds.contains(pId))
                        payNameIds.add(pId);
                }

            }

            if (appInfo.metaData.get("Shares") != null) {
                String shareIds = String.valueOf(appInfo.metaData.get("Shares"));
                String[] arrayIds = shareIds.split("-");

                for (String id : arrayIds) {
                    Integer pId = Integer.parseInt(id);
                    if (!sharesNameIds.contains(pId))
                        sharesNameIds.add(pId);
                }
            }
            String versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            _appInfo.version = versionName;
            // _appInfo gets the version and the app_name string resource; both stay unset if the
            // package lookup fails.
            _appInfo.name = Tools.getAppString(appContext,"app_name");
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
        }

        // getConfig parses the asset file and fills the channel defaults. Every list read below
        // comes from this SdkConfig.
        sdkConfig = getConfig(appContext);
        // All pay and push entries are taken. Statistics entries are taken only with a non-empty
        // class path, and share entries only when their id appears in the Shares meta-data.
        if (sdkConfig.payConfig != null) {
            Iterator<PayConfig> iPays = sdkConfig.payConfig.iterator();
            while(iPays.hasNext()) {
                PayConfig payConfig = iPays.next();
                if (!_payConfig.contains(payConfig)) {
                    _payConfig.add(payConfig);

                }

            }

        }

        if (sdkConfig.pushConfig != null) {
            Iterator<PushConfig> iPushs = sdkConfig.pushConfig.iterator();
            while(iPushs.hasNext()) {
                PushConfig push = iPushs.next();
                if (!_pushConfig.contains(push)) {
                    _pushConfig.add(push);

                }

            }
        }

        if (sdkConfig.statisticsConfig != null) {
            Iterator<StatisticsConfig> iStatistics = sdkConfig.statisticsConfig.iterator();
            while(iStatistics.hasNext()) {
                StatisticsConfig statisperm = iStatistics.next();
                if (StringHelper.notEmpty(statisperm.path) && !_statisticsConfig.contains(statisperm)) {
                    _statisticsConfig.add(statisperm);
                }
            }
        }

        if (sdkConfig.shareConfig != null) {
            Iterator<ShareConfig> iShares = sdkConfig.shareConfig.iterator();
            while(iShares.hasNext()) {
                ShareConfig share = iShares.next();
                if (sharesNameIds.contains(share.id) && !_shareConfig.contains(share))
                    _shareConfig.add(share);
            }
        }

        // Each entry's path is loaded with Class.forName and created through its no-argument
        // constructor, then given its config. A missing class, or one that can't be instantiated,
        // is printed and skipped, so one bad entry does not stop the rest.
        if (_payConfig != null) {
            Iterator<PayConfig> iPays = _payConfig.iterator();
            while(iPays.hasNext()) {
                PayConfig payConfig = iPays.next();
                try {
                    LogUtil.debug(getSdkConfig().adName, "payConfig.name " + payConfig.name);
                    IPay pay = (IPay) Class.forName(payConfig.path).newInstance();
                    pay.setConfig(payConfig);
                    _iPays.put(payConfig.name, pay);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        if (_statisticsConfig != null) {
            Iterator<StatisticsConfig> iStatistics = _statisticsConfig.iterator();
            while(iStatistics.hasNext()) {
                StatisticsConfig statisConfig = iStatistics.next();
                try {
                    Log.d(getSdkConfig().adName, "statisticsConfig.name " + statisConfig.name);
                    IStatistics statis = (IStatistics) Class.forName(statisConfig.path).newInstance();
                    statis.setConfig(statisConfig);
                    _iStatistics.put(statisConfig.name, statis);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }

        if (_pushConfig != null) {

            Iterator<PushConfig> iPushs = _pushConfig.iterator();
            while(iPushs.hasNext()) {
                PushConfig pushConfig = iPushs.next();
                try {
                    LogUtil.debug(getSdkConfig().adName, "PushConfig.name " + pushConfig.name);
                    IPush push = (IPush) Class.forName(pushConfig.path).newInstance();
                    push.setConfig(pushConfig);
                    _iPushs.put(pushConfig.name, push);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        // The ad plugin comes from the ad_class_path chosen by channel in initLocalDefaltConfig
        // and is stored under adName. The isEmpty check keeps a second doAttachBaseContext call
        // from replacing an existing instance.
        if(_iAds.isEmpty()) {
            try {
                IAd ad = (IAd) Class.forName(sdkConfig.ad_class_path).newInstance();
                _iAds.put(getLocalConfigStr("adName"), ad);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        if (_shareConfig != null) {
            Iterator<ShareConfig> iShares = _shareConfig.iterator();
            while(iShares.hasNext()) {
                ShareConfig shareConfig = iShares.next();
                try {
                    // Unlike the other kinds, share plugins get no setConfig call here; their
                    // entries stay reachable through getShareConfig.
                    IShare share = (IShare) Class.forName(shareConfig.path).newInstance();
                    _iShare.put(shareConfig.name, share);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }


        // Every plugin kind now gets doAttachBaseContext, in the order pay, statistics, push, ad,
        // share, with the same context.
        if (_iPays != null) {
            Iterator<IPay> iPays = _iPays.values().iterator();
            while(iPays.hasNext()){
                IPay pay = iPays.next();
                pay.doAttachBaseContext(appContext);
            }
        }

        if (_iStatistics != null) {
            Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
            while(iStatistics.hasNext()){
                IStatistics statis = iStatistics.next();
                statis.doAttachBaseContext(appContext);
            }
        }

        if (_iPushs != null) {
            Iterator<IPush> iPushs = _iPushs.values().iterator();
            while(iPushs.hasNext()){
                IPush push = iPushs.next();
                push.doAttachBaseContext(appContext);
            }
        }

        if (_iAds != null) {
            Iterator<IAd> iAds = _iAds.values().iterator();
            while(iAds.hasNext()){
                IAd iAd = iAds.next();
                iAd.doAttachBaseContext(appContext);
            }
        }

        if (_iShare != null) {
            Iterator<IShare> iShare = _iShare.values().iterator();
            while(iShare.hasNext()){
                IShare share = iShare.next();
                share.doAttachBaseContext(appContext);
            }
        }
    }

    private static SdkConfig getConfig(Context context) {
        // Parses the asset file into localConfig and then writes the defaults from
        // initLocalDefaltConfig over it, so a key present in both ends up with the default value.
        // The result is converted to SdkConfig only after version and channel are settled.
        Gson gson = new Gson();
        String configString = Tools.getFromAssets(context , "Configs.json");
        try {
            localConfig = new JSONObject(configString);
            // Logging flags are applied before the defaults are written, so the debug line in
            // initLocalDefaltConfig already follows yz_debug_log. A missing key turns logging off.
            if(localConfig.has("yz_debug_log")){
                LogUtil.initLog(localConfig.getBoolean("yz_debug_log"));
            }else{
                LogUtil.initLog(false);
            }
            if( localConfig.has("show_ad_log_view")){
                LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));
            }else{
                LogUtil.initLogView(false);
            }
            initLocalDefaltConfig();
            String pkName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            // The version key is replaced with the installed versionName before Gson reads it.
            localConfig.put("version",versionName);
            // A non-empty channel_change replaces channel after the defaults were chosen. The ad
            // plugin class therefore still follows the original channel, while sdkConfig.channel,
            // the statistics gate in init and the real-name channel list use the new value.
            if(localConfig.has("channel_change") && !StringHelper.isEmpty(localConfig.getString("channel_change"))){
                localConfig.put("channel", localConfig.getString("channel_change"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson maps the JSON onto SdkConfig fields by name; keys without a matching field are
        // ignored.
        return  gson.fromJson(localConfig.toString(), SdkConfig.class);
    }

    public static void updateBackUpAdId(){
        // Merges the back_up_configs object into the top level, so each non-empty value there
        // replaces the top-level key of the same name. InitYouWanSDK calls this after the server
        // merge when gaid is set, so back-up values override server values.
        LogUtil.debug(getSdkConfig().adName, "更新备用ID！");
        try {
            if(localConfig.has("back_up_configs")){
                localConfig = putAll(localConfig,localConfig.getJSONObject("back_up_configs"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化本地默认字段
     */
    private static void initLocalDefaltConfig() {

        // Needs channel and yw_app_id in the parsed asset. If either is missing, getString throws
        // and the catch skips all remaining defaults, including the adName and ad_class_path that
        // doAttachBaseContext uses to create the ad plugin.
        try {
            LogUtil.debug(localConfig.getString("channel"), "初始化本地默认字段！");
            localConfig.put("app_list",  "");

            localConfig.put("is_privacy",  "true");
            localConfig.put("is_show_log_view",  false);

            localConfig.put("default_banner_refresh_time",  18); // 默认多少秒 刷新Banner，如果后台有配置 ，优先取后台(后台可以控制 某个广告源默认刷新时间)
            localConfig.put("banner_refresh_time",  18); //  多少秒 刷新Banner，如果后台有配置 ，优先取后台

            localConfig.put("intersititia_delay_time",  0);  //插屏 过多久时间 展示，如果后台有配置 ，优先取后台
            //退出游戏
            localConfig.put("show_game_exit_dialog",  0);

            //设置浮标
            localConfig.put("float_x",  20);  //展示热启浮标的位置x
            localConfig.put("float_y",  50);
            //调用native刷新广告方法或者刷新时间
            localConfig.put("refresh_banner_ad_time", 50);
            //分享配置
            localConfig.put("shareConfig", new JSONArray());

            localConfig.put("over_ban_time",  0);  // 达到这个时间后 自动销毁广告
            localConfig.put("polling_interval_time", 0); // 轮询间隔时间
            localConfig.put("intersititia_delay_show_time", 1);  //插屏 过多久时间 展示广告
            localConfig.put("is_more_game",  false);  //更多游戏按钮
            localConfig.put("is_Over_Ban" , 0); //是否永久不展示广告，等于1时，不展示
            localConfig.put("isSceneRefresh" , false); // 配置是否切场景刷新Banner广告
            localConfig.put("isInterstitalhideBanner" , false); // 弹插屏时是否隐藏Banner
            localConfig.put("isSplash" , false); // 配置是否启动时就弹开屏
            localConfig.put("isLogin" , false); // 配置是否启动时就弹登录界面
            localConfig.put("more_game_type" , 1 );
            localConfig.put("is_native_refresh" , false ); // 是否强制刷新原生广告
            localConfig.put("hidden_banner" , true ); // 弹插屏时是否强制隐藏Banner广告

            localConfig.put("float_ad" , false ); //自曝浮标
            localConfig.put("app_id", localConfig.getString("yw_app_id")); //统计的appid

            // The channel decides which ad plugin class doAttachBaseContext loads and under which
            // adName it is stored. Channels not listed keep whatever adName and ad_class_path the
            // asset file had.
            switch (localConfig.getString("channel")){
                case "oppo":
                    LogUtil.debug(localConfig.getString("channel"), "初始化本地默认字段！ oppo");
                    localConfig.put("adName", "OppoAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.oppo.OppoAd");
                    // The same JSONArray instance is stored under both sort keys, so changing one
                    // in place also changes the other.
                    JSONArray adsort = new JSONArray();
                    adsort.put(0,"mod");
                    adsort.put(1,"diy");
                    localConfig.put("interstitial_ad_sort",adsort);
                    localConfig.put("banner_ad_sort",adsort);

                    localConfig.put("delay_level_interstitial",  0); //插屏请求多少次之后才开始展示插屏
                    localConfig.put("native_style_level",  3); //原生广告第几次调用，开始换模板
                    localConfig.put("show_praise",  0); //好评弹窗第几次
                    localConfig.put("delay_level_cache",  true);  // 是否缓存延迟展示插屏的状态
                    JSONArray native_style_mod = new JSONArray();
                    native_style_mod.put(0,2);
                    native_style_mod.put(1,0);
                    native_style_mod.put(2,1);
                    localConfig.put("native_style_mod",native_style_mod);
                    localConfig.put("regLevel", 5);
                    localConfig.put("show_default_interval", 0);
                    localConfig.put("show_insert_interval", 0);
                    localConfig.put("request_interstitial_count", 0);
                    JSONArray native_style_mod2 = new JSONArray();
                    native_style_mod2.put(0,3);
                    native_style_mod2.put(1,4);
                    localConfig.put("native_style_mod2",native_style_mod2);
                    localConfig.put("wai_interval_time", 5555);
                    localConfig.put("isInterval_receive", false);
                    break;

                case "vivo":
                    localConfig.put("adName", "VivoAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.vivo.VivoAd");

                    break;
                // Several channels share this branch. It overwrites both banner refresh defaults
                // and sets is_privacy to the string "false". is_privacy is stored as a string in
                // every branch, and getLocalConfigBool still reads it because org.json's
                // getBoolean accepts "true" and "false".
                case "vivohw":
                case "transsion":
                case "oppohw":
                case "xiaomihw":
                case "samsung":
                    localConfig.put("adName", "ApplovinAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.applovin.ApplovinAd");
                    localConfig.put("is_privacy", "false"); //是否显示隐私协议
                    localConfig.put("default_banner_refresh_time",  20); // 默认多少秒 刷新Banner，如果后台有配置 ，优先取后台(后台可以控制 某个广告源默认刷新时间)
                    localConfig.put("banner_refresh_time",  40); //  多少秒 刷新Banner，如果后台有配置 ，优先取后台
                    break;
                case "xiaomi":
                case "xiaomi_mig":
                    localConfig.put("adName", "XiaomiAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.xm.XiaomiAd");
                    break;
                case "huawei":
                    localConfig.put("adName", "HuaweiAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.huawei.HuaweiAd");
                    break;
                case "huaweigp":
                case "huaweihy":
                case "huaweihw":
                    localConfig.put("adName", "ToPonAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.topon.ToPonAd");
                    break;

                case "m233ly":
                case "m233":
                    localConfig.put("adName", "LeYuanAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.leyuan.LeYuanAd");
                    break;
                case "googleplay":
                    localConfig.put("adName", "ApplovinAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.applovin.ApplovinAd");
                    localConfig.put("is_privacy", "false"); //是否显示隐私协议
                    localConfig.put("default_banner_refresh_time",  20); // 默认多少秒 刷新Banner，如果后台有配置 ，优先取后台(后台可以控制 某个广告源默认刷新时间)
                    localConfig.put("banner_refresh_time",  40); //  多少秒 刷新Banner，如果后台有配置 ，优先取后台
                    break;
                case "m233w":
                case "m233n":
                case "toutiao":
                    localConfig.put("adName", "ToPonAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.topon.ToPonAd");
                    break;
                case "admob":
                    localConfig.put("adName", "AdMob");
                    localConfig.put("ad_class_path", "com.velsavex.ad.admob.AdMob");
                    localConfig.put("is_privacy", "false"); // 不显示隐私协议
                    break;
                case "honor":
                    localConfig.put("adName", "HonorAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.honor.HonorAd");
                    break;
                case "ohayoo":
                    localConfig.put("adName", "OhayooAd");
                    localConfig.put("ad_class_path", "com.velsavex.ad.ohayoo.OhayooAd");
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取渠道配置
     */
    public static SdkConfig getSdkConfig() {
        // Returns the object built in getConfig, which is null until doAttachBaseContext has run.
        // The many log lines that read getSdkConfig().adName depend on this.
        return sdkConfig;
    }


    public static StatisticsConfig getStatisticsConfig(String name) {
        // Linear search that returns the first entry whose name equals the argument, or null when
        // none matches; getShareConfig below does the same over the share entries.
        Iterator<StatisticsConfig> iStatistics = _statisticsConfig.iterator();
        StatisticsConfig config = null;
        while(iStatistics.hasNext()) {
            StatisticsConfig statisConfig = iStatistics.next();
            if(statisConfig.name.equals(name)){
                config = statisConfig;
                break;
            }
        }
        return config;
    }

    public static ShareConfig getShareConfig(String name) {
        Iterator<ShareConfig> iShare = _shareConfig.iterator();
        ShareConfig config = null;
        while(iShare.hasNext()){
            ShareConfig shareConfig = iShare.next();
            if(shareConfig.name.equals(name)){
                config = shareConfig;
                break;
            }
        }
        return config;
    }

    /**
     * Configuration changes go to the pay, statistics and ad plugins; push and share plugins are
     * not notified.
     */
    public static void doOnConfigurationChanged(Configuration newConfig) {
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay pay = iPays.next();
            pay.doOnConfigurationChanged(newConfig);
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnConfigurationChanged(newConfig);
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()) {
            IAd iAd = iAds.next();
            iAd.doOnConfigurationChanged(newConfig);
        }
    }

    /**
     * Memory and termination callbacks reach the same three plugin kinds, in the same order: pay,
     * statistics, ad.
     */
    public static void doOnTrimMemory() {
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()) {
            IPay pay = iPays.next();
            pay.doOnTrimMemory();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnTrimMemory();
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doOnTrimMemory();
        }
    }

    public static void doOnLowMemory() {
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()) {
            IPay pay = iPays.next();
            pay.doOnLowMemory();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnLowMemory();
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doOnLowMemory();
        }
    }

    public static void doOnTerminate() {
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay pay = iPays.next();
            pay.doOnTerminate();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doOnTerminate();
        }

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doOnTerminate();
        }
    }

    /**
     * Activity lifecycle callbacks from here on go to the ad plugins first and then to the
     * statistics plugins; pay, push and share plugins don't receive them.
     */
    public static void doDestroy() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()) {
            IAd iAd = iAds.next();
            iAd.doDestroy();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()) {
            IStatistics iStatis = iStatistics.next();
            iStatis.doDestroy();
        }
    }

    public static void doPause() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doPause();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doPause();
        }
    }

    public static void doResume() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doResume();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()) {
            IStatistics iStatis = iStatistics.next();
            iStatis.doResume();
        }
    }

    public static void doStart() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()) {
            IAd iAd = iAds.next();
            iAd.doStart();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doStart();
        }
    }

    public static void doStop() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doStop();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doStop();
        }
    }

    public static void doRestart() {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()) {
            IAd iAd = iAds.next();
            iAd.doRestart();
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.doRestart();
        }
    }

    public static void doNewIntent(Intent intent) {

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.doNewIntent(intent);
        }

        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()) {
            IStatistics iStatis = iStatistics.next();
            iStatis.doNewIntent(intent);
        }
    }

    /**
     * The typed readers return a fallback instead of throwing: null for strings, doubles, objects,
     * JSONObject and JSONArray, false for booleans and -1 for ints. A fallback can't be told apart
     * from a stored value of the same kind, so callers that care test isLocalConfigKey first.
     */
    public static String getLocalConfigStr(String key) {
        try {
            return localConfig.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setLocalConfigStr(String key, String value) {
        try {
            localConfig.put(key,value);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Double getLocalConfigDouble(String key) {
        try {
            return localConfig.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean getLocalConfigBool(String key) {
        try {
            return localConfig.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Values are converted: 3.7 reads as 3 and the string "5" reads as 5. A missing key, or any
     * value that can't be converted, gives -1.
     */
    public static int getLocalConfigInt(String key) {
        try {
            return localConfig.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static Object getLocalConfigObj(String key) {
        try {
            return localConfig.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    public static JSONObject getLocalConfigJSONObject(String key){
        try {
            return localConfig.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a missing key or a value that is not an array. Unlike the other readers,
     * nothing is printed.
     */
    public static JSONArray getLocalConfigJSONArray(String key){
        try {
            JSONArray jsonArray = localConfig.getJSONArray(key);
            if (jsonArray == null) {
                String configStr = localConfig.getString(key);
                if (configStr != null) {
                    jsonArray = new JSONArray().put(configStr);
                }
            }
            return jsonArray;
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isLocalConfigKey(String key) {
        // A null localConfig, which is the state before getConfig has run, counts as no key.
        // init's config checks therefore return false instead of throwing.
        if(localConfig == null){
            return false;
        }
        return localConfig.has(key);
    }

    public static boolean localConfigIsNull(String key){
        // Unlike isLocalConfigKey, this does not check localConfig for null. isNull is true for a
        // missing key and for a JSON null.
        return  localConfig.isNull(key);
    }

    public static String getLocalConfig() {
        // Merges abTestConfig into localConfig on every call, permanently, then returns the whole
        // object as a string. Any exception, for example from a null sdkConfig in the log line,
        // yields "{}".
        try {
            if(abTestConfig!=null){
                localConfig = putAll(localConfig , abTestConfig);
            }
            LogUtil.debug(getSdkConfig().adName+":返回给到客户端数据>>>>" + localConfig);
            return localConfig.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "{}";
    }


    public static void setLocalConfig(String data) {
        // Does nothing while isNewSdk is true, its default. Otherwise, an exact string match with
        // localConfig means the client only echoed the local data: isLocaldata is set and a
        // request_error event is sent. Different data is parsed and merged. Either way, the native
        // preload runs once if init has not done it. On unparseable data, getLocalConfig is
        // called, which merges abTestConfig.
        if(isNewSdk)return;
        LogUtil.debug(getSdkConfig().adName +"：接收到Native客户端数据>>>>" + data, " localConfig.toString().equals(data)==", localConfig.toString().equals(data));
        try {
            if(localConfig.toString().equals(data)){
                isLocaldata=true;
                Map map = new HashMap();
                map.put("index",1);
                doOnEventObject("request_error", map);
                if(isInitdata){
                    isInitdata=false;
                    initNativeInterstitial();
                    initNativeBanner();
                }

            }
            else{
                isLocaldata=false;
                JSONObject responseData = new JSONObject(data);
                localConfig = putAll(localConfig , responseData);
                if(isInitdata){
                    isInitdata=false;
                    initNativeInterstitial();
                    initNativeBanner();
                }
            }
        }

        catch (Exception e) {
            getLocalConfig();
            e.printStackTrace();
        }
    }


    /**
     * Copies each key of b whose string form is non-empty into a, overwriting a's value, and
     * returns a itself. Nested objects are replaced whole, not merged, and an empty string in b
     * can't clear a value in a. Example: a {x:1, y:"k"} and b {y:"", z:2} give {x:1, y:"k", z:2}.
     * A null b leaves a unchanged.
     */
    public static JSONObject putAll(JSONObject a, JSONObject b) throws JSONException {
        if(b != null){
            Iterator<String> it = b.keys();
            while(it.hasNext()){
                String key = it.next();
                if(!StringUtils.isEmpty(b.getString(key))){
                    a.put(key , b.get(key));
                }
            }
        }
        return a;
    }


    public static int width(){
        return  dm.widthPixels;
    }

    public static int height(){
        return  dm.heightPixels;
    }


    /**
     * Adds an empty FrameLayout of the given pixel size at the bottom centre of the activity's
     * content view and returns it as a banner host. The layout is built with _app rather than the
     * passed context; the overload below places a view the caller already has in the same spot.
     */
    public static FrameLayout bannerView(Context context , int width , int height){
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout bannerLayout = new FrameLayout(_app);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(width, height);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        viewGroup.addView(bannerLayout, bannerParams);
        return bannerLayout;
    }

    public static void bannerView(Context context ,  View view,  int width , int height){
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(width, height);
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        viewGroup.addView(view, bannerParams);
    }

    /**
     * Adds a FrameLayout of the given size to the content view with no gravity, so it sits at the
     * top-left default position.
     */
    public static FrameLayout SplashView(Context context , int width , int height){
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout splashLayout = new FrameLayout(context);
        viewGroup.addView(splashLayout, new FrameLayout.LayoutParams(width, height));
        return splashLayout;
    }

    public static ViewGroup viewGroup(Context context){
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        return  viewGroup;
    }

    /**
     * 获取手机信息
     */
    public static String getDeviceInfo(Context appContext) {
        // Builds the device report as a JSON string. If something fails after some fields were
        // added, the fields gathered so far are still returned.
        JSONObject deviceinfo = new JSONObject();
        LogUtil.debug(getSdkConfig().adName,"上报设备信息:"+getSdkConfig().channel+":"+Locale.getDefault().getLanguage());
        try {
            deviceinfo.put("PKG", appContext.getPackageName());
            deviceinfo.put("MODEL", Build.MODEL);
            deviceinfo.put("MANUFACTURER", Build.MANUFACTURER);
            deviceinfo.put("BRAND", Build.BRAND);
            deviceinfo.put("PRODUCT", Build.PRODUCT);
            deviceinfo.put("CPU_ABI", Build.CPU_ABI);
            deviceinfo.put("VERSION_RELEASE", Build.VERSION.RELEASE);
            deviceinfo.put("req_sdk_version", 102); //当前聚合平台的集成版本
            deviceinfo.put("gaid", gaid);
            // A stored value of "false" makes this method ask the identifier SDK for an OAID; any
            // other stored value is used directly.
            if(LocalTools.getLocalDataStr("oaid").equals("false") ){
                //使用SDK获取OAID
                if(getSdkConfig().channel.equals("oppo")) {
                    // oppo渠道获取后等待1秒
                    try {
                        // The listener writes the OAID to the static field and to local storage
                        // when it arrives. This branch sleeps one second on the calling thread so
                        // that a quick answer is included in the report below. In the other branch
                        // the report uses whatever oaid held before, and a later answer only
                        // reaches later calls.
                        MdidSdkHelper.InitSdk(_app, true, new IIdentifierListener() {

                            @Override
                            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                                if (idSupplier == null) {
                                    return;
                                }
                                if (!StringHelper.isEmpty(idSupplier.getOAID())) {
                                    oaid = idSupplier.getOAID();
                                }
                                LocalTools.setLocalDataStr("oaid",oaid);
                                LogUtil.debug(getSdkConfig().adName,"yz oaid:"+oaid);
                            }
                        });
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        MdidSdkHelper.InitSdk(_app, true, new IIdentifierListener() {
                            @Override
                            public void OnSupport(boolean supported, IdSupplier idSupplier) {
                                if (idSupplier == null) {
                                    return;
                                }
                                if (!StringHelper.isEmpty(idSupplier.getOAID())) {
                                    oaid = idSupplier.getOAID();
                                }
                                LocalTools.setLocalDataStr("oaid",oaid);
                                LogUtil.debug(getSdkConfig().adName,"yz oaid:"+oaid);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else{
                oaid = LocalTools.getLocalDataStr("oaid");
            }
            deviceinfo.put("oaid", oaid);

            deviceinfo.put("um_oaid", um_oaid);
            //系统语言所在国家
            deviceinfo.put("country", country);
            //网络运营商所在国家
            deviceinfo.put("phone_country", phone_country);
            //系统语言所在国家的显示名
            deviceinfo.put("display_country", display_country);
            //游戏语言
            deviceinfo.put("Language", Locale.getDefault().getLanguage());
            // Telephony fields are skipped for the two listed ad plugin names. For all others, any
            // exception, such as a missing permission, is caught, and only those fields are left
            // out.
            if(!Arrays.asList("ApplovinAd", "ChuanYinAd").contains(getSdkConfig().adName)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) _app.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceinfo.put("NETWORK_OPERATOR", telephonyManager.getNetworkOperatorName());
                    deviceinfo.put("NET_TYPE", telephonyManager.getNetworkType());
                    String SIM_SERIAL = telephonyManager.getSimSerialNumber() == null ? "" : telephonyManager.getSimSerialNumber();
                    deviceinfo.put("SIM_SERIAL", SIM_SERIAL);
                    String IMEI = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId();
                    String IMSI = telephonyManager.getSubscriberId() == null ? "" : telephonyManager.getSubscriberId();
                    deviceinfo.put("IMEI", IMEI);
                    deviceinfo.put("IMSI", IMSI);
                } catch (Exception e) {
                    LogUtil.debug(getSdkConfig().adName,"获取手机信息异常");
                    e.printStackTrace();
                }
            }

            try {
                // Metrics are read fresh here rather than from dm, so they reflect the current
                // rotation.
                WindowManager wm = (WindowManager) _app.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                deviceinfo.put("WIDTH_HEIGH", metrics.widthPixels + "*" + metrics.heightPixels);
                deviceinfo.put("DISPALY_DENSITY", metrics.density);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.debug(getSdkConfig().adName,"获取手机信息异常:"+e.getMessage());
            }

            return deviceinfo.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(getSdkConfig().adName,"获取手机信息异常:"+e.getMessage());
            return deviceinfo.toString();
        }
    }

    public static void fullScreen(Activity activity) {
        // Only from API 28, where display cutouts can be configured: it sets a translucent status
        // bar and lets the layout extend into the short-edge cutout area. On older versions it
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static long getNowTime() {
        return System.currentTimeMillis();
    }


    public static void showGoodView( final String  id){
        // Builds the praise prompt once and attaches it to the activity. Both buttons remove it,
        // send an event and record show_praise_click, which showInterstitial reads. Only the
        // positive button stores true, and true is what stops showInterstitial from offering the
        // prompt again.
        if(goodContainer==null || goodView==null){
            goodContainer = new RelativeLayout(_app);
            RelativeLayout.LayoutParams containParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            containParm.addRule(RelativeLayout.CENTER_IN_PARENT);
            goodContainer.setGravity(Gravity.CENTER);
            ((Activity) _app).addContentView(goodContainer, containParm);
            goodView =  (RelativeLayout) LayoutInflater.from(_app).inflate(R.layout.good_layout, null);

            goodView.setGravity(Gravity.CENTER);
            // containParm is reused for the inner view after the container was added with it, so
            // the CENTER_HORIZONTAL rule is added to that same object.
            containParm.addRule(RelativeLayout.CENTER_HORIZONTAL);
            goodView.setLayoutParams(containParm);


            goodContainer.addView(goodView);
        }

        // Listeners are set on every call, so a second call with a new id rebinds the same
        // buttons.
        goodContainer.findViewById(R.id.quxiao_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodView != null) {
                    goodView.setVisibility(View.INVISIBLE);
                }
                if (goodContainer != null) {
                    goodContainer.removeAllViews();
                    // Nulling goodContainer is what makes the next showGoodView rebuild the views.
                    // goodView keeps its old reference until that rebuild replaces it.
                    goodContainer = null;
                }
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", 1);
                    JNIHelper.doOnEventObject("good_quxiao", map);
                }catch (Exception e){
                    e.printStackTrace();
                }
                LocalTools.setLocalDataBool("show_praise_click" , false);
            }
        });

        goodContainer.findViewById(R.id.haopin_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodView != null) {
                    goodView.setVisibility(View.INVISIBLE);
                }
                if (goodContainer != null) {
                    goodContainer.removeAllViews();
                    goodContainer = null;
                }
                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", 1);
                    JNIHelper.doOnEventObject("good_haopin", map);
                }catch (Exception e){
                    e.printStackTrace();
                }
                LocalTools.setLocalDataBool("show_praise_click" , true);
               // id is the package whose store page opens; showInterstitial passes the app's own
               // package name.
               gotoMarketDetails(id);
            }
        });
    }

    public static void gotoMarketDetails(String id) {
        // Sets is_splash_market before leaving for the store. FLAG_ACTIVITY_NEW_TASK allows
        // starting from a context that may not be an Activity.
        is_splash_market = true;
        String url = "market://details?id=" + id;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _app.startActivity(intent);
    }
    public static void gotoMarketDetails() {
        // Same store jump for this app's own package, but without setting is_splash_market.
        String url = "market://details?id=" + _app.getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _app.startActivity(intent);
    }

    public static void navigateToGame(String data){
        // awaken 1 opens path as a URI with a VIEW intent. awaken 2 calls openWxXcx, whose body
        // only returns false. Other values do nothing. A missing key throws JSONException, which
        // is printed.
        try {
            JSONObject dataJson = new JSONObject(data);
            final int awaken = dataJson.getInt("awaken");
            if (awaken == 1) { //如果是URL或deeplink协议
                String path = dataJson.getString("path");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(path));
                _app.startActivity(intent);

            } else if (awaken == 2) { //如果是微信小程序
                String appId = dataJson.getString("appid");
                String xcxID = dataJson.getString("xcx_id");
                String path = "";
                openWxXcx(_app , appId , xcxID , path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(){
        // Returns true as soon as any network reports CONNECTED, and false when none does or the
        // connectivity service is unavailable.
        boolean enanle = false;
        ConnectivityManager connectivity = (ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] allNetworkInfo = connectivity.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return  true;
                    }
                }
            }
        }
        return  enanle;
    }

    public static void setNetworkMethod(){
        // API levels above 10 use the wireless settings action; older ones address the settings
        // component directly.
        Intent intent;
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }else{
            intent = new Intent();
            ComponentName component = new ComponentName(
                    "com.android.settings",
                    "com.android.settings.WirelessSettings"
            );
            intent.setComponent(component);
            intent.setAction("android.intent.action.VIEW");
        }
        _app.startActivity(intent);
    }

    public static void curActivityToActivity(Activity activity , String path){
        // Starts the class named by path and then finishes the current activity. An unknown class
        // name is printed and nothing changes.
        try {
            Class<?> clazz = Class.forName(path);
            Intent intent = new Intent(activity, clazz);
            activity.startActivity(intent);
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void hideNavbar(Activity activity){
        // The immersive flags hide the navigation bar and lay the content out behind it; the
        // translucent flag keeps the bar see-through when a swipe brings it back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        //导航栏半透明
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }



    /**
     * 获取软件名称
     */
    public static String getAppName() {
        // Resolves the application label resource. It returns null when the label is not a
        // resource (labelRes 0, so getString throws) or when the lookup fails.
        try {
            PackageManager packageManager = _app.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(_app.getPackageName(),0);
            int labelRes = packInfo.applicationInfo.labelRes;
            return _app.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void vibrateLong(){
        Tools.vibrations(_app , 400);
    }

    public static void vibrateShort(){
        Tools.vibrations(_app , 50);
    }

    public static void showToast(final String  mag) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(_app, mag, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

    }

    public static void gameExit() {
        // Debounces exits in whole seconds: the gap is divided by 1000 with integer division, so
        // 999 ms gives 0 and is ignored, while 1000 ms gives 1 and passes. Only a call that passes
        // updates last_exit_time, and each ad plugin then receives gameExit.
        long now_time = System.currentTimeMillis();
        long elapsedSeconds = (now_time-last_exit_time)/1000;

        LogUtil.debug(getSdkConfig().adName , "游戏端调用:退出游戏 , isFast:"+(elapsedSeconds < 1));
        if(elapsedSeconds < 1)return; //1秒内重复调用则忽略
        last_exit_time = now_time;
        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.gameExit();
        }
    }


    public static int  getMoreGameShowType() {
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:获取更多游戏显示的类型");

        // Always returns 1; the more_game_type config value is not read here.
        return 1;

    }

    /**
     * Both overloads truncate toward zero (12.9 becomes 12) and forward the position to every ad
     * plugin on the UI thread.
     */
    public static void  showFloatIcon(final double x , final double y) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showFloatIcon( (int)x,(int)y);
                }
            }
        });
    }

    public static void  showFloatIcon(final float x , final float y) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showFloatIcon( (int)x,(int)y);
                }
            }
        });
    }

    /**
     * The icon, more-game, privacy and full-screen video calls each post to the UI thread and
     * forward to every ad plugin without keeping any state here.
     */
    public static void showNativeIcon(final  String parme) {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showNativeIcon(parme);
                }
            }
        });
    }

    public static void hideFloatIcon() {
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.hideFloatIcon();
                }
            }
        });
    }

    public static void hideNativeIcon() {

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.hideFloatIcon();
                }
            }
        });
    }

    public static void showNativeMoreGame() {
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:更多游戏");

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showNativeMoreGame();
                }
            }
        });

    }

    public static void showMutualGame(){
        // The mutual config value picks the target: "native" and "mini" call different ad plugin
        // methods, and any other value does nothing. A missing key throws JSONException, which is
        // printed. Unlike the show methods, this runs on the calling thread.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:showMutualGame");

        try {
            String type = localConfig.getString("mutual");
            if(type.equals("native")){
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.gotoYSIntent();
                }
            }else if(type.equals("mini")){
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.gotoMiniGameIntent();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showPrivacyAgreement() {
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:隐私政策");

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showPrivacyAgreement();
                }
            }
        });

    }

    public static void login() {
        // Forwarded on the calling thread, not posted to the UI thread.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:登陆");

        Iterator<IAd> iAds = _iAds.values().iterator();
        while(iAds.hasNext()){
            IAd iAd = iAds.next();
            iAd.login();
        }
    }

    public static void showVideoV2(boolean isWait) {
        // Like showVideo, but the caller chooses rewardIsWait and play_video_ad is left untouched.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:showVideoV2 #rewardIsWait"+isWait);
        JNIHelper.rewardIsWait = isWait;
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Iterator<IAd> iAds = _iAds.values().iterator();
                    while(iAds.hasNext()){
                        IAd iAd = iAds.next();
                        iAd.showVideo();
                    }
                }
            });
    }

    public static void showVideo() {
        // rewardIsWait and play_video_ad are set before posting, so both are already true when any
        // ad plugin's showVideo runs.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:视频广告" + _app);
        rewardIsWait = true;
        play_video_ad = true;
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showVideo();
                }
            }
        });
    }


    public static void showFullScreenVideo() {
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:显示全屏视频"  );

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.showFullScreenVideo();
                }
            }
        });
    }

    public static void showInterstitial() {
        // All gating runs inside the posted runnable, so the counters change on the UI thread.
        // interstitialRequestConutNew goes up once per call, before the loop, while the config
        // values are reread for each ad plugin. A return anywhere in the loop skips the show for
        // this plugin and for every remaining one.
        LogUtil.debug(getSdkConfig().adName ,"游戏端调用:显示插屏" );

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialRequestConutNew ++;
                Iterator<IAd> iAds = _iAds.values().iterator();
                while (iAds.hasNext()) {
                    IAd iAd = iAds.next();
                    if(isLocalConfigKey("delay_level_interstitial")){
                        delayLevelInterstitial =getLocalConfigInt("delay_level_interstitial");
                    }
                    if(isLocalConfigKey("show_praise")){
                        showPraise =getLocalConfigInt("show_praise");
                    }
                    if(isLocalConfigKey("delay_level_cache")){
                        delay_level_cache =getLocalConfigBool("delay_level_cache");
                    }
                    try {
                            // 判断服务器是否控制插屏
                            if(serverIntersitialAdShowInterval ==0){
                                // The server gate is active only while the interval is positive.
                                // Because 0 triggers a reload, a missing key is looked up again on
                                // every call.
                                if(isLocalConfigKey("native_show_insert_ad_interval")) serverIntersitialAdShowInterval = getLocalConfigInt("native_show_insert_ad_interval");
                            }
                            if(serverIntersitialAdShowInterval > 0){ //服务器开始控制插屏
                                if(serverIntersitialAdClickCount ==0){
                                    if(isLocalConfigKey("native_insert_ad_click_count"))serverIntersitialAdClickCount = getLocalConfigInt("native_insert_ad_click_count");
                                }
                                LogUtil.debug(getSdkConfig().adName , "服务器控制插屏点击:"+serverIntersitialAdClickCount+"次后，开启间隔："+serverIntersitialAdShowInterval+"次，才能显示插屏！ 当前点击次数："+ intersitialAdClickCount);
                                // Once clicks reach the server threshold, only every Nth request
                                // shows. Example with interval 3 and threshold 2, starting from a
                                // zero count: after two clicks, the next requests raise
                                // interstitialRequestConut to 1 and 2 and return. The request that
                                // makes it 3 resets the click count and goes on.
                                if(serverIntersitialAdClickCount >0 && intersitialAdClickCount >= serverIntersitialAdClickCount){ // 达到服务器控制点击次数时，
                                    interstitialRequestConut++;
                                    if(interstitialRequestConut % serverIntersitialAdShowInterval ==0){
                                        intersitialAdClickCount =0;
                                    }else{
                                        LogUtil.debug(getSdkConfig().adName , "服务器控制插屏点击:"+serverIntersitialAdClickCount+"次后，开启间隔："+serverIntersitialAdShowInterval+"次，才能显示插屏！");
                                        return;
                                    }
                                }

                                if(serverIntersitialAdCloseCount ==0){
                                    // Read without a key check, so a missing key stores -1. Since
                                    // -1 is not 0 it is never reloaded, and since it fails the > 0
                                    // test the close gate stays off.
                                    serverIntersitialAdCloseCount = getLocalConfigInt("native_insert_ad_close_count");
                                }
                                LogUtil.debug(getSdkConfig().adName , "服务器控制插屏关闭:"+serverIntersitialAdCloseCount+"次后，开启间隔："+serverIntersitialAdShowInterval+"次，才能显示插屏！ 当前关闭次数："+ intersitialAdCloseCount);
                                // Same interval rule for closes. Both checks advance the one
                                // shared interstitialRequestConut.
                                if(serverIntersitialAdCloseCount >0 && intersitialAdCloseCount >= serverIntersitialAdCloseCount){ // 达到服务器控制关闭次数时，
                                    interstitialRequestConut++;
                                    if(interstitialRequestConut % serverIntersitialAdShowInterval ==0 ){
                                        intersitialAdCloseCount =0;
                                    }else{
                                        LogUtil.debug(getSdkConfig().adName , "服务器控制插屏关闭:"+serverIntersitialAdClickCount+"次后，开启间隔："+serverIntersitialAdShowInterval+"次，才能显示插屏！");
                                        return;
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    // The counter advances here only while both thresholds are still 0; a -1 close
                    // threshold from a missing key prevents it.
                    if(serverIntersitialAdCloseCount==0 && serverIntersitialAdClickCount == 0)  interstitialRequestConut++;

                    // The praise prompt appears on the call whose number equals show_praise, for
                    // example the third call for 3, unless the positive button was pressed before
                    // or isdelayLevel is stored. It is checked before the delay gate, so it can
                    // appear on a request the gate then blocks. With show_praise 0 it never
                    // matches, because the count is at least 1 here.
                    if(showPraise == interstitialRequestConutNew && !LocalTools.getLocalDataBool("show_praise_click") &&  !LocalTools.getLocalDataBool("isdelayLevel")){
                        try {
                            ( (Activity) _app).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showGoodView(_app.getPackageName());
                                    try {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("index", 1);
                                        JNIHelper.doOnEventObject("good_show", map);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Delay gate example with delay_level_interstitial 2: the first call returns
                    // (2 > 1) and the second shows (2 > 2 is false). Once isdelayLevel is stored
                    // through LocalTools, the gate no longer applies.
                    if(delayLevelInterstitial >interstitialRequestConutNew && !LocalTools.getLocalDataBool("isdelayLevel")){
                        LogUtil.debug(getSdkConfig().adName , "服务器控制请求:"+delayLevelInterstitial+"次后，才能显示插屏！");
                        return;
                    }
                    // With delay_level_cache true (the field default), getting past the gate
                    // stores isdelayLevel, which also suppresses the praise prompt above.
                    if(delay_level_cache){
                        LocalTools.setLocalDataBool("isdelayLevel",true);
                    }
                    iAd.showInterstitial();
                }
            }
        });
    }

    public static void showBanner(final String paramet) {
        // A stored is_remove_ad (written after a successful remove-ad purchase) blocks the banner
        // before any state changes. Otherwise the parameter and the shown state are recorded
        // before the plugins are called.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:调用banner");

        if(LocalTools.getLocalDataBool("is_remove_ad")){
            LogUtil.debug(getSdkConfig().adName , "已经支付过去除广告了，不再显示Banner！");
            return;
        }
        _isHideBanner = false;
        _bannerParame = paramet;
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Iterator<IAd> iAds = _iAds.values().iterator();
                while (iAds.hasNext()) {
                    IAd iAd = iAds.next();
                    iAd.showBanner(paramet);
                }
            }
        });
    }

    public static void hideBanner(final String paramet) {
        // Marks the banner as hidden even if no plugin shows one; the remove-ad success handler
        // calls it with "".
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:隐藏banner");

        _isHideBanner = true;
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.hideBanner(paramet);
                }
            }
        });
    }

    private static void initNativeInterstitial(){
        // Preload used by init and setLocalConfig; both this and initNativeBanner post to the UI
        // thread and reach every ad plugin.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:加载原生插屏");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.initNativeInterstitial();
                }
            }
        });
    }

    private static void initNativeBanner(){
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:加载原生banner");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Iterator<IAd> iAds = _iAds.values().iterator();
                while(iAds.hasNext()){
                    IAd iAd = iAds.next();
                    iAd.initNativeBanner();
                }
            }
        });
    }

    public static void showOffLineDialog() {
        // The dialog can't be dismissed by back or by an outside touch. Its button calls gameExit,
        // which lets at most one exit through per second.
        LogUtil.debug(getSdkConfig().adName , "游戏端调用:showOffLineDialog");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog offLineDialog = new Dialog(_app, R.style.Dialog);
                offLineDialog.setContentView(R.layout.layout_rest_dialog_ll);
                TextView ok = offLineDialog.findViewById(R.id.tv_ok);
                offLineDialog.setCancelable(false);
                offLineDialog.setCanceledOnTouchOutside(false);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       gameExit();
                    }
                });
                offLineDialog.show();
            }
        });
    }

    public static void showRealNameAuthPanel(String parame) {
        // Opens the dialog only when all checks pass: the channel is listed, no earlier success is
        // stored in SharedPreferences, and show_real_name_auth is not -1. A missing key leaves it
        // enabled, but a present value that can't be read as an int comes back as -1 and disables
        // it.
        LogUtil.debug(getSdkConfig().adName,"showRealNameAuthPanel ======== isReal="+getRealNameData());
        if(!Arrays.asList(showRealNamePlats).contains(getSdkConfig().channel)){
            LogUtil.debug(getSdkConfig().adName," #channel="+getSdkConfig().channel+" 不开启实名认证！");
            return;
        }
        if(getRealNameData()) {
            return;
        }

        if(isLocalConfigKey("show_real_name_auth") && getLocalConfigInt("show_real_name_auth") == -1){
            LogUtil.debug(getSdkConfig().adName," 服务器配置不开启实名认证！");
            return;
        }

        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showIdentificationDialog();
            }
        });
    }
    private static void showIdentificationDialog(){
        // The orientation at call time picks the dialog: landscape gets the landscape panel, and
        // every other orientation value gets the portrait one.
        if(realNameAuthIsShow)  {
            LogUtil.debug("Toponad", "当前窗口已经显示了>>>>" );
            return; //防止重复弹出
        }
        realNameAuthIsShow = true;
        int  ret = _app.getResources().getConfiguration().orientation;
        if (ret == Configuration.ORIENTATION_LANDSCAPE) {
            showLandScapeRealNameAuthPanel();
        } else {
            showPortraitRealNameAuthPanel();
        }
    }

    public static void realNameAuthResult(String data){
        // Handles the JSON reply after dismissing the wait dialog and clearing the guard. Code 2
        // closes the dialog, shows the offline dialog and stores false. Code 0 optionally sends
        // user_active, closes the dialog, shows msg or a default toast, and stores true. Any other
        // code, or no code, shows msg or a default toast and leaves the dialog open for another
        // try.
        LogUtil.debug("Toponad", "realNameAuthResult>>>>" +data);
        try {
            if(dialogWait!=null) dialogWait.dismiss();
            realNameAuthIsShow = false;
            JSONObject object = new JSONObject(data);
            if(object.has("code")) {
                final int code = object.getInt("code");
                final  String msg = object.optString("msg");
                if (code == 2) {
                    LogUtil.debug("Toponad", "未成年直接下线" );
                    closeRealNameDialog();
                    showOffLineDialog();
                    saveRealNameData(false);
                } else if (code == 0) {
                    if(isLocalConfigKey("user_real_name_active") && getLocalConfigBool("user_real_name_active")){
                        Map<String,Object> map = new HashMap<>();
                        map.put("event_type", "real_name_auth");
                        JNIHelper.doOnEventObject("user_active" , map);
                    }
                    closeRealNameDialog();
                    showToast(StringUtils.isEmpty(msg) ? "认证成功！" : msg);
                    saveRealNameData(true);
                } else {
                    showToast( object.has("msg") ? object.getString("msg") : "认证失败，请重试！");
                }
            }else{
                showToast( object.has("msg") ? object.getString("msg") : "认证失败，请重试！");
            }
        } catch (Exception e){
            e.printStackTrace();
            showToast("认证失败，请重试！");
        }
    }


    private static void closeRealNameDialog(){
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override public void run() {
                if(portraiDialogEdit!=null){
                    LogUtil.debug("Toponad", "认证成功，关闭弹窗");
                    portraiDialogEdit.dismiss();
                }
                if(landscapeDialogEdit!=null){
                    LogUtil.debug("Toponad", "认证成功，关闭弹窗");
                    landscapeDialogEdit.dismiss();
                }
            }
        });

    }

    /**
     * 展示横屏实名认证面板
     */
    private static void showLandScapeRealNameAuthPanel(){
        // The window switches to full screen before the landscape dialog is built.
        setFullScreen();
        landscapeDialogEdit = new AcrossDialogEdit(_app);
        landscapeDialogEdit.setCancelable(false);
        landscapeDialogEdit.setCanceledOnTouchOutside(false);
        landscapeDialogEdit.setOk("快速认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returns true only when at least 1500 ms have passed since its
                // previous call, so a second tap inside that window does nothing.
                if (isFastClick()) {
                    // Checks run in order: a name longer than 8 characters, an empty name, an
                    // empty ID, then an ID length other than 15 or 18. The first failing check
                    // shows its toast and stops.
                    if (landscapeDialogEdit.getDialogUserName().toString().length() > 8) {
                        Toast.makeText(_app, "真实姓名不能超过四个字", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(landscapeDialogEdit.getDialogUserName())) {
                        Toast.makeText(_app, "真实姓名不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (TextUtils.isEmpty(landscapeDialogEdit.getDialogUserId())) {
                        Toast.makeText(_app, "身份证号不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!(landscapeDialogEdit.getDialogUserId().toString().length() == 15
                            || landscapeDialogEdit.getDialogUserId().toString().length() == 18)) {
                        Toast.makeText(_app, "校验失败,请重新输入姓名和身份证", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The wait dialog stays up until realNameAuthResult dismisses it; the request
                    // itself starts 500 ms later from postRealNameHandler.
                    dialogWait = new DialogWait(_app);
                    dialogWait.show();
                    postRealName();
                }
            }
        });

        // Cancel closes the form and asks for confirmation. One button exits through gameExit; the
        // other reopens the form through showIdentificationDialog, which is allowed because the
        // guard was cleared just before.
        landscapeDialogEdit.setCancel("退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                landscapeDialogEdit.dismiss();
                realNameAuthIsShow = false;
                Dialog dialog = new Dialog(_app, R.style.Dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.layout_cancel_identification_dialog_ll);
                TextView cancel = dialog.findViewById(R.id.tv_cancel);
                TextView ok = dialog.findViewById(R.id.tv_ok);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExit();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showIdentificationDialog();
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
        landscapeDialogEdit.show();
    }


    /**
     * 竖屏版实名认证面板
     */
    private static void showPortraitRealNameAuthPanel(){

        // Same checks and cancel flow as the landscape panel, but without the switch to full
        // screen; here the wait dialog is also made non-cancelable.
        portraiDialogEdit = new DialogEdit(_app);
        portraiDialogEdit.setCancelable(false);
        portraiDialogEdit.setCanceledOnTouchOutside(false);
        portraiDialogEdit.setOk( "确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFastClick()){
                    if(portraiDialogEdit.getDialogUserName().toString().length()  > 8 ){
                        Toast.makeText(_app, "真实姓名不能超过四个字",  Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(TextUtils.isEmpty(portraiDialogEdit.getDialogUserName())){
                        Toast.makeText(_app, "真实姓名不能为空",  Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(TextUtils.isEmpty(portraiDialogEdit.getDialogUserId())){
                        Toast.makeText(_app, "身份证号不能为空",  Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(! (portraiDialogEdit.getDialogUserId().toString().length()   == 15
                            || portraiDialogEdit.getDialogUserId().toString().length()   == 18)){
                        Toast.makeText(_app, "校验失败,请重新输入姓名和身份证",  Toast.LENGTH_LONG).show();
                        return;
                    }

                    dialogWait = new DialogWait(_app);
                    dialogWait.setCancelable(false);
                    dialogWait.show();
                    postRealName();


                }
            }
        });
        portraiDialogEdit.setCancel("退出游戏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                portraiDialogEdit.dismiss();
                realNameAuthIsShow = false;
                Dialog dialog = new Dialog(_app, R.style.Dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.layout_cancel_identification_dialog_ll);
                TextView cancel = dialog.findViewById(R.id.tv_cancel);
                TextView ok = dialog.findViewById(R.id.tv_ok);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gameExit();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showIdentificationDialog();
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });
        portraiDialogEdit.show();
    }

    public static void showLoadingView(final Activity pAct){
        // Reuses the shared wait dialog: an existing one is dismissed and shown again, and only
        // the first is built on pAct. A dialog that another flow created on _app is reused as is.
        pAct.runOnUiThread(new Runnable() {

            public void run() {
                if(dialogWait == null){
                    dialogWait = new DialogWait(pAct);
                }else{
                    dialogWait.dismiss();
                }
               dialogWait.show();
            }
        });
    }

    public static void hideLoadingView(final Activity pAct){
        pAct.runOnUiThread(new Runnable() {

            public void run() {
                // Dismisses only if some flow has created the shared dialog.
                if(dialogWait != null){
                    dialogWait.dismiss();
                }
            }
        });
    }

    public static void showMsg(final Activity pAct , final String pMsg){
        // Uses the given activity rather than _app, so this toast does not depend on init having
        // run.
        pAct.runOnUiThread(new Runnable() {

            public void run() {
                Toast  mAlert = Toast.makeText(pAct, pMsg,  Toast.LENGTH_LONG);
                mAlert.setGravity(Gravity.CENTER, 0, 0);
                mAlert.show();
            }
        });
    }




    /**
     * lastClickTime starts at 0, so the first call passes. Every call updates it, whether it
     * passes or not.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Example with taps at relative times 0, 1000, 2000 and 3600 ms: the first passes, 1000 and
     * 2000 fail because each gap is 1000 ms, and 3600 passes with a gap of 1600. Steady tapping
     * faster than every 1.5 s never passes, because rejected taps also move the reference time.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isFastClick;
    }

    /**
     * The ID number and name are read when the message is handled, not when it is posted, from the
     * portrait dialog while it is showing and otherwise from the landscape one. The network result
     * always arrives at realNameAuthResult. A failure passes "", which fails JSON parsing and shows
     * the retry toast.
     */
    static Handler postRealNameHandler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With neither dialog present, both values stay empty strings and the request is still
            // sent with them.
            String  userId ="";
            String  userName ="";
            if(portraiDialogEdit !=null && portraiDialogEdit.isShowing()){
                userId = portraiDialogEdit.getDialogUserId();
                userName = portraiDialogEdit.getDialogUserName();
            }else if(landscapeDialogEdit !=null){
                userId = landscapeDialogEdit.getDialogUserId();
                userName = landscapeDialogEdit.getDialogUserName();
            }

            AdParamUtil.realNameAuthRequest(_app,   userId  , userName,
                    new AdParamUtil.RequestListener() {
                        @Override
                        public void onSuccess(String json) {
                            LogUtil.debug(getSdkConfig().adName, "realNameAuthRequest  onSuccess >>>> " + json);
                            realNameAuthResult(json);
                        }
                        @Override public void onFail(int errorCode) {
                            realNameAuthResult("");
                            LogUtil.debug(getSdkConfig().adName, "realNameAuthRequest  onFail >>>> " + errorCode);
                        }
                    });
        }
    };

    private static void postRealName(){
        // Posts with a 500 ms delay. The message is handled on the looper of the thread that first
        // initialised JNIHelper, because the static handler was built with the no-argument Handler
        // constructor.
        postRealNameHandler.sendEmptyMessageDelayed(0,500);
    }

    private static void quitFullScreen() {
        final WindowManager.LayoutParams attrs = ((Activity) _app).getWindow().getAttributes();
        attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) _app).getWindow().setAttributes(attrs);
        ((Activity) _app).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private static void setFullScreen() {
        ((Activity) _app).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void umaTrackEvent(String event , String eventId , String data ){
        // For level events, data must be JSON with game_level and game_states: 0 is start, 1 is
        // success, anything else is failure. These eventLevel calls pass
        // com.velsavex.configs.LevelStatus, so they bind to the overload near the end of the
        // class, whose body is empty; only the counting below has an effect.
        try{
            if(event.equals("level")){
                // startLevelCount grows on every level event, whatever the state, and stays
                // incremented even if parsing then fails.
                startLevelCount = startLevelCount + 1;
                try{
                    final JSONObject levelJson = new JSONObject(data);
                    if(levelJson.getInt("game_states")  == 0){
                        eventLevel(levelJson.getInt("game_level") ,  com.velsavex.configs.LevelStatus.START );
                    }else if(levelJson.getInt("game_states") == 1){
                        eventLevel(levelJson.getInt("game_level"),  com.velsavex.configs.LevelStatus.SUCCESS);
                    }else{
                        eventLevel(levelJson.getInt("game_level"),  com.velsavex.configs.LevelStatus.FAIL);
                    }
                    // user_active fires once, on the event that makes playLevelCount equal
                    // play_level_count_active; for 5 that is the fifth finished level. The
                    // counters are plain static ints, so they start from 0 again in a new process.
                    if(levelJson.getInt("game_states") != 0){
                        playLevelCount = playLevelCount + 1;
                        if(isLocalConfigKey("play_level_count_active")){
                            int count = getLocalConfigInt("play_level_count_active");
                            if(playLevelCount == count){
                                Map<String,Object> map = new HashMap<>();
                                map.put("event_type", "play_level");
                                JNIHelper.doOnEventObject("user_active" , map);
                            }
                        }
                    }
                    if(levelJson.getInt("game_states") == 1){
                        passLevelCount = passLevelCount + 1;
                        if(isLocalConfigKey("pass_level_count_active")){
                            int count = getLocalConfigInt("pass_level_count_active");
                            if(passLevelCount == count){
                                Map<String,Object> map = new HashMap<>();
                                map.put("event_type", "pass_level");
                                JNIHelper.doOnEventObject("user_active" , map);
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Every event, level or not, is forwarded. JSON data becomes a map of its top-level
            // keys, and null or empty data becomes {eventId: "1"}. Non-JSON data throws here, and
            // the event is dropped with a printed trace.
            if(data !=null && !"".equals(data)){
                JSONObject jsonObject = new JSONObject(data);
                Map<String ,Object> map = new HashMap<String, Object>();
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()){ //遍历JSONObject
                    String key = keys.next();
                    Object object = jsonObject.get(key);
                    map.put(key,object);
                }
                JNIHelper.doOnRegEventObject( eventId, map);
            } else{
                Map<String, Object> map1 = new HashMap<>();
                map1.put(eventId, "1");
                JNIHelper.doOnRegEventObject(eventId, map1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static int startLevelCount = 0; // 记录关卡起始次数
    public static int passLevelCount = 0; // 记录过关次数
    public static int playLevelCount = 0; // 记录玩完关卡次数
    static SharedPreferences sPreferences =null;
    static SharedPreferences.Editor editor = null;

    public static void saveRealNameData(boolean isReal) {
        // commit writes synchronously. getRealNameData reads the same file and key, defaulting to
        // false.
        sPreferences = _app.getSharedPreferences("real_name_config", Context.MODE_PRIVATE);
        editor = sPreferences.edit();
        editor.putBoolean("isRealName",isReal);
        editor.commit();
    }

    public static boolean getRealNameData() {
        // Returns false before init, while _app is null, so showRealNameAuthPanel then treats the
        // user as not yet verified.
        if(_app==null) return false;
        sPreferences = _app.getSharedPreferences("real_name_config", Context.MODE_PRIVATE);
        return sPreferences.getBoolean("isRealName",false);
    }

    public static void setHyDeviceData(Context context) {
        // Fills country from the locale, display_country with its localised name, and
        // phone_country from the network ISO code in upper case (for example "us" becomes "US").
        // An exception, such as a missing telephony service, leaves the fields not yet reached
        // with their earlier values.
        try {
            country = context.getResources().getConfiguration().locale.getCountry();
            LogUtil.debug(getSdkConfig().adName,"country--->>>"+country);

            display_country = context.getResources().getConfiguration().locale.getDisplayCountry();
            LogUtil.debug(getSdkConfig().adName,"display_country--->>>"+display_country);


            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String code = tm.getNetworkCountryIso();
            phone_country = code.toUpperCase();


            LogUtil.debug(getSdkConfig().adName,"phone_country--->>>"+phone_country);
        } catch (Exception e) {
            //没权限获取
        }
    }

    public static void changeOrientation(String dir) {
        Log.d("jswrapper", "oratation " + dir);
        // Fixed orientations, where any value other than "portrait" means landscape.
        // setOrientation below uses the sensor variants instead, which let the device turn 180
        // degrees.
        if(dir.equals("portrait")){
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void showGameBoxBtn(String parame) {
        Log.d("jswrapper", "showGameBoxBtn ========= "+parame);
        // The ChatView is created on first use and reused afterwards; hideGameBoxBtn does nothing
        // before that.
        if(boxBtnView == null){
            boxBtnView = new ChatView((Activity) _app);
        }
        boxBtnView.show(parame);
    }

    public static void hideGameBoxBtn() {
        Log.d("jswrapper", "hideGameBoxBtn ========= ");
        if(boxBtnView != null){
            boxBtnView.hide();
        }
    }

    public static int getScreenOrientation(Context context) {
        // Returns 0 for landscape and 1 for every other orientation value, including undefined.
        int  ret = context.getResources().getConfiguration().orientation;
        if (ret == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;//横版
        } else{
            return 1;//竖版
        }
    }



    public static void reportLevel(final String status , final int level){
        LogUtil.debug(getSdkConfig().adName, "reportLevel #levelStatus="+status +" #level="+level);
        // Maps "start", "complete" and "fail" to the configs.LevelStatus values; any other string
        // sends nothing. As in umaTrackEvent, these calls bind to the empty configs.LevelStatus
        // overload.
        switch (status){
            case "fail":
                eventLevel(level, com.velsavex.configs.LevelStatus.FAIL);
                break;
            case "start":
                eventLevel(level, com.velsavex.configs.LevelStatus.START);
                break;
            case "complete":
                eventLevel(level, com.velsavex.configs.LevelStatus.SUCCESS);
                break;
        }
    }

    public static void reportLevel(final int level , final String status ,  final String name){
        // The name is only logged; the reporting is the same as in the two-argument form.
        LogUtil.debug(getSdkConfig().adName, "reportLevel #levelStatus="+status +" #level="+level+ " #levelName="+name);

        switch (status){
            case "fail":
                eventLevel(level, com.velsavex.configs.LevelStatus.FAIL);
                break;
            case "start":
                eventLevel(level, com.velsavex.configs.LevelStatus.START);
                break;
            case "complete":
                eventLevel(level, com.velsavex.configs.LevelStatus.SUCCESS);
                break;
        }
    }

    /**
     * removeAdBtn belongs to the JSONObject overload of showRemoveAdWiget and removeAdrootLayout
     * to the String overload. removeAdCallback also works as a one-time guard for the JSONObject
     * overload.
     */
    private  static RelativeLayout removeAdBtn = null;
    private static RemoveAdCallback removeAdCallback  = null;
    public static  RemoveAdCallback clientRemoveAdCallback = null;
    public static void purchaseIntentReq(String adata ) {
        LogUtil.debug(getSdkConfig().adName,"发起支付 productInfo:"+adata);
            // Passes the game's product JSON unchanged to every pay plugin.
            Iterator<IPay> iPays = _iPays.values().iterator();
            while(iPays.hasNext()){
                IPay pay = iPays.next();
                pay.purchaseIntentReq(adata);
            }
    }

    public static void client_purchaseIntentReq( ) {
        // Builds the remove-ad order; without remove_ad_price it looks like
        // {"pay_type":"remove_ad","price":1,"pid":...}, and a present price that can't be read as
        // an int comes back as -1. clientRemoveAdCallback is assigned before the pay plugins are
        // called.
        JSONObject dataJson = new JSONObject();
        int price=1;
        if(isLocalConfigKey("remove_ad_price")){
            price=getLocalConfigInt("remove_ad_price");
        }
        try {
            dataJson.put("pay_type", "remove_ad");
            dataJson.put("price", price);
            dataJson.put("pid", getLocalConfigStr("remove_ad_pid"));
        }catch (JSONException e){
            showToast( "支付参数错误！请查验配置！");
            dialogWait.dismiss();
            return;
        }
        String data = dataJson.toString();
        LogUtil.debug(getSdkConfig().adName,"客户端发起支付 productInfo:"+data);
        clientRemoveAdCallback =   new RemoveAdCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.d("remove ad","支付成功");
                hideBanner("");
                LocalTools.setLocalDataBool("is_remove_ad", true);
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogWait .dismiss();
                        removeAdDialog  = new DialogRemoveAd(_app); //创建自己的Dialog
                        removeAdDialog .setCancelable(false);
                        removeAdDialog .setCanceledOnTouchOutside(false);
                        removeAdDialog.setContentText("You have successfully purchased \"Remove to Advertising\" ！");
                        removeAdDialog .setOk("ok", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeAdDialog .dismiss();
                                hideRemoveAdWiget();
                            }
                        });
                        removeAdDialog .hideCancel();
                        removeAdDialog .show();
                    }
                });

            }
            @Override
            public void onFail(String msg) {
                // On failure, the retry button shows a new wait dialog and runs this whole method
                // again, which replaces clientRemoveAdCallback.
                dialogWait.dismiss();
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeAdDialog  = new DialogRemoveAd(_app); //创建自己的Dialog
                        removeAdDialog .setCancelable(false);
                        removeAdDialog .setCanceledOnTouchOutside(false);
                        removeAdDialog.setContentText(msg);
                        removeAdDialog .setOk("ClickRetry", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWait =new DialogWait(_app);
                                dialogWait.setCancelable(false);
                                dialogWait.show();
                                removeAdDialog .dismiss();
                                client_purchaseIntentReq();
                            }
                        });
                        removeAdDialog .setCancel("ClickCancel", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeAdDialog .dismiss();
                            }
                        });
                        removeAdDialog .show();
                    }
                });

            }
        };
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay pay = iPays.next();
            pay.purchaseIntentReq(data);
        }
    }

    public static void initStatics(Context context) {
        // Initialises statistics or push plugins outside init, with a null listener. In this
        // class, this is the only path that gives statistics plugins init when init's channel
        // check skipped them.
        LogUtil.debug(getSdkConfig().adName, "initStatics");
        Iterator<IStatistics> iStatistics = _iStatistics.values().iterator();
        while(iStatistics.hasNext()){
            IStatistics iStatis = iStatistics.next();
            iStatis.init(context, null);
        }
    }

    public static void initPushs(Context context) {
        LogUtil.debug(getSdkConfig().adName, "initPushs");
        Iterator<IPush> iPushs = _iPushs.values().iterator();
        while(iPushs.hasNext()){
            IPush push = iPushs.next();
            push.init(context, null);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(getSdkConfig().adName, "onActivityResult requestCode=" + requestCode);
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay pay = iPays.next();
            pay.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void queryAllProductDetail() {
        Iterator<IPay> iPays = _iPays.values().iterator();
        while(iPays.hasNext()){
            IPay pay = iPays.next();
            pay.queryAllProductDetail();
        }
    }

    /**
     * startGameTime is set in doAttachBaseContext. ywIsInit becomes true when the server config
     * request ends either way, but ywConfigIsLoad only when it succeeds. InitYouWanSDK copies
     * isGetOaid and isGetGaid into YwStatisticsUtils, so they must be set before it runs; isChina
     * also gates statistics init in init.
     */
    public static long startGameTime;
    public static boolean ywIsInit = false;
    public static boolean ywConfigIsLoad = false;
    public static boolean isChina = true;
    public static boolean isGetOaid = true;
    public static boolean isGetGaid = true;

    /**
     * 初始化 游戏诊断 && 统计
     * @param application
     */
    public static void InitYouWanSDK(final Context application) {

        // Does nothing unless isNewSdk is true. On success the server values are merged over
        // localConfig, and then back_up_configs over that when gaid is known, so back-up values
        // win. sdkConfig is not rebuilt, so getSdkConfig() keeps the asset values.
        LogUtil.debug(getSdkConfig().adName,"初始化优玩SDK！当前游戏是否使用最新SDK："+(isNewSdk ? "是" : "否") );
        if(!isNewSdk) return;
        if(isLocalConfigKey("yz_debug_log") && getLocalConfigBool("yz_debug_log")){
            YwAnalyticsManager.setDebug(true);
        }

        YwStatisticsUtils.isGetOaid = isGetOaid;
        YwStatisticsUtils.isGetGaid = isGetGaid;

        YwStatisticsConfigure.init(application, getSdkConfig().yw_app_id, getSdkConfig().channel , isChina);
        YwAnalyticsManager.getSDKConfig(new com.velsavex.statistics.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                ywConfigIsLoad = true;
                // Elapsed time since doAttachBaseContext in whole seconds, so 2500 ms is reported
                // as 2.
                eventWithName("优玩配置获取成功-"+(System.currentTimeMillis() - startGameTime)/1000 );
                LogUtil.debug(getSdkConfig().adName,"优玩配置获取成功！");
                LogUtil.debug(getSdkConfig().adName,"优玩配置:"+data.toString());

                try{
                    localConfig = putAll(localConfig,data);
                    if(!StringHelper.isEmpty(gaid)){
                        eventWithName("使用打底配置");
                        updateBackUpAdId();
                    }
                    // A show_ad_log_view value from the server switches the log view after
                    // startup.
                    if(localConfig.has("show_ad_log_view")) LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));

                }catch (JSONException e){
                    e.printStackTrace();
                }
                ywIsInit = true;
            }

            @Override
            public void onFail(String errMsg) {
                eventWithName("优玩配置获取失败");
                ywIsInit = true;
                LogUtil.debug(getSdkConfig().adName,"优玩配置获取失败！ msg=" + errMsg);
                LogUtil.debug(getSdkConfig().adName,"优玩配置:"+localConfig.toString());
            }
        });
    }

    public static void InitYouWanSDK(final Context application, final ResultListener initCallback) {
        // Same load, but with a result listener. Merge order on success: server data first, then
        // track_data when an attribution network was stored and is neither empty nor "false", then
        // back_up_configs when gaid is set; each merge overrides the one before. The listener gets
        // the merged localConfig on success and the unchanged localConfig on failure, after
        // ywIsInit is set.
        LogUtil.debug(getSdkConfig().adName,"初始化优玩SDK！当前游戏是否使用最新SDK："+(isNewSdk ? "是" : "否") );
        if(!isNewSdk) return;
        if(isLocalConfigKey("yz_debug_log") && getLocalConfigBool("yz_debug_log")){
            YwAnalyticsManager.setDebug(true);
        }

        YwStatisticsUtils.isGetOaid = isGetOaid;
        YwStatisticsUtils.isGetGaid = isGetGaid;
        // The network is read when this method is called, not when the reply arrives, so
        // setNetwork must be called first for it to affect this load.
        String network = LocalTools.getLocalDataStr("SingularAttNetwork");
        YwStatisticsConfigure.init(application, getSdkConfig().yw_app_id, getSdkConfig().channel , isChina);
        YwAnalyticsManager.getSDKConfig(new com.velsavex.statistics.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                ywConfigIsLoad = true;
                LogUtil.debug(getSdkConfig().adName,"优玩配置获取成功！" + "network:"+network);


                LogUtil.debug(getSdkConfig().adName,"优玩配置:"+data.toString());
                try{
                    localConfig = putAll(localConfig,data);
                    if(!network.isEmpty() && !network.equals("false") && localConfig.has("track_data") ){
                        localConfig = putAll(localConfig,localConfig.getJSONObject("track_data"));
                        LogUtil.debug(getSdkConfig().adName,"使用投放配置：" + localConfig.toString());
                    }
                    if(!StringHelper.isEmpty(gaid)){
                        eventWithName("使用打底配置");
                        updateBackUpAdId();
                    }
                    if(localConfig.has("show_ad_log_view")) LogUtil.initLogView(localConfig.getBoolean("show_ad_log_view"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                ywIsInit = true;
                if(initCallback != null){
                    initCallback.onSuccess(localConfig);
                }
            }
            @Override
            public void onFail(String errMsg) {
                ywIsInit = true;
                LogUtil.debug(getSdkConfig().adName,"优玩配置获取失败！ msg=" + errMsg);
                LogUtil.debug(getSdkConfig().adName,"优玩配置:"+localConfig.toString());
                if(initCallback != null){
                    initCallback.onFail(localConfig);
                }
            }
        });

    }

    public static Map getYouWanStatisticsParams(Context context) {
        LogUtil.debug(getSdkConfig().adName,"getYouWanStaticParame");
        return YwAnalyticsManager.getStatisticsParams(context);

    }
    public static void ywTrackEvent(String event , String eventId , String data  ) {
        try{
            // Same level handling and forwarding as umaTrackEvent, with an extra debug line first.
            LogUtil.debug(getSdkConfig().adName,"优玩事件上报: #eventType="+ event  + " #eventId="+eventId + " #parmes"+data );
            if(event.equals("level")){
                startLevelCount = startLevelCount + 1;
                try{
                    final JSONObject levelJson = new JSONObject(data);
                    if(levelJson.getInt("game_states")  == 0){
                        eventLevel(levelJson.getInt("game_level") ,  com.velsavex.configs.LevelStatus.START );
                    }else if(levelJson.getInt("game_states") == 1){
                        eventLevel(levelJson.getInt("game_level"),  com.velsavex.configs.LevelStatus.SUCCESS);
                    }else{
                        eventLevel(levelJson.getInt("game_level"),  com.velsavex.configs.LevelStatus.FAIL);
                    }
                    if(levelJson.getInt("game_states") != 0){
                        playLevelCount = playLevelCount + 1;
                        if(isLocalConfigKey("play_level_count_active")){
                            int count = getLocalConfigInt("play_level_count_active");
                            if(playLevelCount == count){
                                Map<String,Object> map = new HashMap<>();
                                map.put("event_type", "play_level");
                                JNIHelper.doOnEventObject("user_active" , map);
                            }
                        }
                    }
                    if(levelJson.getInt("game_states") == 1){
                        passLevelCount = passLevelCount + 1;
                        if(isLocalConfigKey("pass_level_count_active")){
                            int count = getLocalConfigInt("pass_level_count_active");
                            if(passLevelCount == count){
                                Map<String,Object> map = new HashMap<>();
                                map.put("event_type", "pass_level");
                                JNIHelper.doOnEventObject("user_active" , map);
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(data !=null && !"".equals(data)){
                JSONObject jsonObject = new JSONObject(data);

                Map<String ,Object> map = new HashMap<String, Object>();
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()){ //遍历JSONObject
                    String key = keys.next();
                    Object object = jsonObject.get(key);
                    map.put(key,object);
                }
                JNIHelper.doOnRegEventObject( eventId, map);
            } else{
                Map<String, Object> map1 = new HashMap<>();
                map1.put(eventId, "1");
                JNIHelper.doOnRegEventObject(eventId, map1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showWelcomePage(Activity activity , final long time ,  CommonCallBack callBack) {

        // time is in seconds and multiplied by 1000 for the delay, so 3 keeps the page for 3000
        // ms. With a callback, the page stays and only OnSuccess is called, leaving its removal to
        // the caller; without one, the layout is removed from its parent. A null activity or a
        // non-positive time shows nothing.
        if(activity == null || time <= 0   )return;

        // The package prefix picks the layout here and the logo further down.
        if (activity.getPackageName().startsWith("com.ywgs")) {
            welComePageLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.welcome_layout_en_v2, null);
        } else {
            welComePageLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.welcome_layout_en, null);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(welComePageLayout,params);

        ImageView unity = welComePageLayout.findViewById(R.id.unity_gif_view);

        View imgView = welComePageLayout.findViewById(R.id.imgView);
        if (activity.getPackageName().startsWith("com.ywgs")) {
            imgView.setAlpha(0);
            Glide.with(activity).load(R.drawable.yw_logo_black).into(unity);
            fadeIn(imgView);
        } else {
            // An engineType containing "yang" in any case shows a different image with no fade;
            // otherwise the logo view fades in from alpha 0.
            if(getSdkConfig().engineType.toLowerCase().contains("yang")){
                Glide.with(activity).load(R.drawable.load_img).into(unity);
            }else{
                imgView.setAlpha(0);
                Glide.with(activity).load(R.drawable.yz_logo_new).into(unity);
                fadeIn(imgView);
            }
        }

        // new Handler() uses the calling thread's looper, so this method must be called on a
        // thread that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if(callBack!=null){
                    callBack.OnSuccess(null);
                }else{
                    ((ViewGroup)welComePageLayout.getParent()).removeView(welComePageLayout);
                }
            }
        }, time*1000);
    }

    // 方法：淡入动画
    private static void fadeIn(final View view) {
        // Fades the view in over 1000 ms, waits 300 ms, then fadeOut dims it to 0.15 over another
        // 1000 ms, about 2.3 s in all. A welcome time under that removes the layout before the
        // sequence ends.
        LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡入");
        view.animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡入完成");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                fadeOut(view);
                            }
                        }, 300);
                    }
                });
    }

    // 方法：淡出动画
    private static void fadeOut(final View view) {
        if (view != null) {
            view.animate()
                    .alpha(0.15f)//透明度
                    .setDuration(1000)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            LogUtil.debug(JNIHelper.getSdkConfig().adName, "淡出完成");
                        }
                    });
        }
    }


    public static void setOrientation(String dir) {
        LogUtil.debug(getSdkConfig().adName, "setOrientation: #dir="+dir);
        // Any value other than "portrait" selects sensor landscape.
        if (dir.equals("portrait")) {
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else{
            ((Activity) _app).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static void JumpToGameActivity(Activity activity ){
        // The target comes from main_activity_class_path, and the current activity is finished
        // after the target starts.
        curActivityToActivity(activity, getLocalConfigStr("main_activity_class_path"));
    }

    public static void initConfig() {
    }

    public static void putAbTestConfig(JSONObject abData){
        // Merges into localConfig immediately; init and getLocalConfig merge abTestConfig again
        // whenever that field is set.
        LogUtil.debug(getSdkConfig().adName, "ABTest 配置填充");
        try {
            localConfig = putAll(localConfig,abData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting target. jumpToWebAd and showBackUpWebAd replace it with web_ad_url from the config
     * whenever that key exists, and the replacement stays in this field.
     */
    private static String web_ad_url = "https://www.gamesite.example/index.html";
    public static void jumpToWebAd(){
        // web_ad_show_type 1 (the default) opens the link with a VIEW intent in an outside app;
        // any other value loads it in WebActivity through the url extra.
        if(isLocalConfigKey("web_ad_url")) web_ad_url = getLocalConfigStr("web_ad_url");
        int type = 1;
        if(isLocalConfigKey("web_ad_show_type"))  type = getLocalConfigInt("web_ad_show_type");
        if(type == 1){
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(web_ad_url));
            _app.startActivity(intent);
        }else {
            Intent intent = new Intent(_app, WebActivity.class);
            intent.putExtra("url", web_ad_url);
            _app.startActivity(intent);
        }
    }
    private static BackUpWebAdView backUpWebAdView = null;
    public static void showBackUpWebAd(){  // 展示打底Web广告
        LogUtil.debug(getSdkConfig().adName , "显示打底WebH5广告");
        // Always uses WebActivity, whatever web_ad_show_type is.
        if(isLocalConfigKey("web_ad_url")) web_ad_url = getLocalConfigStr("web_ad_url");
        Intent intent = new Intent(_app, WebActivity.class);
        intent.putExtra("url", web_ad_url);
        _app.startActivity(intent);

    }

    public static void interstitialAdNoFill(){
        LogUtil.debug(getSdkConfig().adName, "插屏广告没有填充，判断是否展示备用打底Web广告" );
        // Shows the web ad after an interstitial had no fill, but only if show_backup_inter_ad is
        // true.
        if(isLocalConfigKey("show_backup_inter_ad") && getLocalConfigBool("show_backup_inter_ad") ){
            showBackUpWebAd();
        }
    }


    public interface InitCallback {
        void onSuccess(JSONObject attributionData);
    }

    public static void setNetwork(String network){
        // Stores the attribution network that the listener overload of InitYouWanSDK reads.
        LocalTools.setLocalDataStr("SingularAttNetwork",network);

    }

    public static void setContentId(String contentId){
        // Null or empty ids are ignored, so an id stored earlier is not overwritten with nothing.
        if(contentId == null ||  contentId.isEmpty()) return;
        LocalTools.setLocalDataStr("installContentId",contentId);
    }

    public static String getContentId(){
        // Returns the stored id, or "" only when LocalTools throws.
        try{
            return LocalTools.getLocalDataStr("installContentId");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static void vibrateToTime(int time) {
        Tools.vibrations(_app , time);
    }

    public static  void  goAppStore(String adata){
            // Ignores adata and opens an app market detail page through a fixed action, package
            // and appId extra.
            Intent intent = new Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
            intent.setPackage("com.huawei.appmarket");
            intent.putExtra("appId", "YOUR_HUAWEI_APP_ID");
            _app.startActivity(intent);
    }

    /**
     * Set by getOaid from reflection lookups of the two identifier SDK entry classes.
     */
    static  boolean  hasHuaweiOaid = false;

    static  boolean  hasMsaOaid = false;
    /**
     * Tries MsaOaid first, passing 3000, then HuaweiOaid with 3 retries only if oaid is still
     * empty. oaid is a shared static field: without the MSA classes, a value left by getDeviceInfo
     * or an earlier call skips the Huawei lookup and is returned unchanged. Exceptions are
     * swallowed, and the current oaid is returned.
     */
    public static  String getOaid(Context context ){
        try{
            hasHuaweiOaid = Reflection.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient") != null;
            hasMsaOaid = Reflection.forName("com.bun.miitmdid.core.MdidSdkHelper") != null;

            if(hasMsaOaid){
                MsaOaid generator = new MsaOaid(context);
                oaid = generator.getOaid(3000 );
            }

            if(hasHuaweiOaid && TextUtils.isEmpty(oaid)){
                Object info = HuaweiOaid.getOaidWithRetry(context, 3);
                if(info ==null){
                    LogUtils.d(TAG, "OAID Huawei request failed" );
                }else{
                    oaid = HuaweiOaid.getId(info);
                }
            }
        }catch (Exception e){
        }

        return oaid;
    }

    // configs.LevelStatus 的关卡事件不做上报
    public static void eventLevel(int level , com.velsavex.configs.LevelStatus levelType){
    }

    public static boolean hasNecessaryPMSGranted(Activity activity) {
        return false;
    }

    private static boolean openWxXcx(Context context , String appId , String xcxId , String path) {
        return false;
    }

    public interface RemoveAdCallback {
        void onSuccess(String msg);
        void onFail(String msg);
    }
    public static void hideRemoveAdWiget(){
        // Hides the JSONObject overload's button and empties the String overload's container, so
        // it covers whichever overload placed the widget. The button layout itself stays attached.
        LogUtil.debug(getSdkConfig().adName,"隐藏去除广告挂件！");
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
               if(removeAdBtn!=null) removeAdBtn.setVisibility(View.INVISIBLE);
               if(removeAdrootLayout!=null &&  removeAdrootLayout.getChildCount()>0) removeAdrootLayout.removeAllViews();
            }
        });

    }

    public static ScaleAnimation handScaleAnimation(){
        // Scales to 80 % about the view's centre over 500 ms and reverses forever, one pulse per
        // second.
        ScaleAnimation scaleA = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleA.setDuration(500);
        scaleA.setRepeatCount(Animation.INFINITE);
        scaleA.setRepeatMode(Animation.REVERSE);
        return scaleA;
    }

    public static DialogRemoveAd removeAdDialog=null;

    public static  void  showRemoveAdWiget(final JSONObject parame, RemoveAdCallback callback  ){

        // The first call stores the callback, and every later call returns at once, even if that
        // first call placed nothing because a purchase was stored or the flag was off. Margins are
        // raw pixels from parame: left else right, top else bottom. If neither key of a pair is
        // present, getInt throws, and the empty catch leaves no widget. Unlike the String
        // overload, this runs on the caller's thread.
        LogUtil.debug(getSdkConfig().adName,"showRemoveAdWiget cache:"+LocalTools.getLocalDataBool("is_remove_ad"));
        try{
            if(removeAdCallback !=null ) return;
            removeAdCallback = callback;
            if(removeAdBtn!=null) removeAdBtn.removeAllViews();
            if(LocalTools.getLocalDataBool("is_remove_ad")) {
                LogUtil.debug(getSdkConfig().adName,"已经支付过去除广告了，不再显示挂件！");
                return;}
            // The widget needs the is_remove_ad flag true in localConfig and no purchase stored
            // under the same key in LocalTools.
            if(isLocalConfigKey("is_remove_ad") && getLocalConfigBool("is_remove_ad") ){
                ImageView removeAdImgView = new ImageView(_app);
                removeAdImgView.setImageResource(R.drawable.btn_remove_ad);
                ScaleAnimation scaleA = handScaleAnimation();
                removeAdImgView.setAnimation(scaleA);
                RelativeLayout.LayoutParams removeAdLayoutParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                removeAdImgView.setLayoutParams(removeAdLayoutParam);
                removeAdBtn = new RelativeLayout(_app);
                RelativeLayout.LayoutParams removeAdLayoutParams=new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app,50),DensityUtil.dip2px(_app,50));
                if(parame.has("left")){
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    removeAdLayoutParams.leftMargin = parame.getInt("left");
                }else{
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    removeAdLayoutParams.rightMargin = parame.getInt("right");
                }
                if(parame.has("top")){
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    removeAdLayoutParams.topMargin = parame.getInt("top");
                }else{
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    removeAdLayoutParams.bottomMargin = parame.getInt("bottom");
                }

                removeAdImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemoveAdDialog();
                    }
                });
                removeAdBtn.addView(removeAdImgView);
                ((Activity) _app).addContentView(removeAdBtn, removeAdLayoutParams);
            }else{
                LogUtil.debug(getSdkConfig().adName,"服务器未配置显示挂件！");
            }
        } catch (Exception e){

        }
    }
    public static void showRemoveAdDialog(){
        // The price defaults to 1 and appears in the confirmation text. The confirm button, rate
        // limited by isFastClick, shows a wait dialog and starts client_purchaseIntentReq, which
        // reads the same price key.
        removeAdDialog = new DialogRemoveAd(_app);
        removeAdDialog.setCancelable(false);
        removeAdDialog.setCanceledOnTouchOutside(false);
        int price=1;
        if(isLocalConfigKey("remove_ad_price")){
            price=getLocalConfigInt("remove_ad_price");
        }
        removeAdDialog.setContentText("Are you sure you want to spend $"+price+" to purchase the function of remove advertising?");
        removeAdDialog.setOk("ClickSure", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFastClick()){
                    dialogWait = new DialogWait(_app);
                    dialogWait.setCancelable(false);
                    dialogWait.show();
                    removeAdDialog.dismiss();
                    client_purchaseIntentReq();
                }
            }
        });
        removeAdDialog.setCancel("ClickCancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAdDialog.dismiss();
            }
        });
        removeAdDialog.show();
    }

    private static RelativeLayout removeAdrootLayout=null;
    public static  void  showRemoveAdWiget(final String data   ){
        // Positions are given in the game's design resolution and scaled to the screen. Example:
        // screen width 1080, winSizeWidth 720 and left 60 give 1080*60/720 = 90 px. A missing left
        // or top, or one of -1, switches to right or bottom. Without winSizeWidth or winSizeHeight
        // the divisor is 0, the ArithmeticException is caught, and no widget appears.
        LogUtil.debug(getSdkConfig().adName,"showRemoveAdWiget cache:"+LocalTools.getLocalDataBool("is_remove_ad") + " info:"+data);
        try {
            JSONObject parame = new JSONObject(data);
            if(LocalTools.getLocalDataBool("is_remove_ad")) {
                LogUtil.debug(getSdkConfig().adName,"已经支付过去除广告了，不再显示挂件！");
                return;}
            if(isLocalConfigKey("is_remove_ad") && getLocalConfigBool("is_remove_ad") ){
                int winWidth = _app.getResources().getDisplayMetrics().widthPixels;
                int winHight = _app.getResources().getDisplayMetrics().heightPixels;
                RelativeLayout.LayoutParams removeAdLayoutParams=new RelativeLayout.LayoutParams(DensityUtil.dip2px(_app,50),DensityUtil.dip2px(_app,50));
                int winSizeWidth=0;
                int winSizeHeight=0;
                if(parame.has("winSizeWidth")){
                    winSizeWidth=parame.getInt("winSizeWidth");
                }
                if(parame.has("winSizeHeight")){
                    winSizeHeight=parame.getInt("winSizeHeight");
                }
                if(parame.has("left") && parame.getInt("left")>-1){
                    int left = winWidth*parame.getInt("left")/winSizeWidth;
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    removeAdLayoutParams.leftMargin = left;
                }else{
                    int  right= winWidth*parame.getInt("right")/winSizeWidth;
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    removeAdLayoutParams.rightMargin = right;
                }
                if(parame.has("top")  && parame.getInt("top") >-1){
                    int top = winHight*parame.getInt("top")/winSizeHeight;
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    removeAdLayoutParams.topMargin = top;
                }else{
                    int  bottom= winHight*parame.getInt("bottom")/winSizeHeight;
                    removeAdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    removeAdLayoutParams.bottomMargin =bottom;
                }
                ImageView removeAdImgView = new ImageView(_app);
                removeAdImgView.setImageResource(R.drawable.btn_remove_ad);
                ScaleAnimation scaleA = handScaleAnimation();
                removeAdImgView.setAnimation(scaleA);
                removeAdImgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemoveAdDialog();
                    }
                });
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // A single container is created once and emptied on later calls, so a
                        // repeated call moves the widget instead of adding a second one.
                        if(removeAdrootLayout ==null){
                            removeAdrootLayout = new RelativeLayout(_app);
                            RelativeLayout.LayoutParams containParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            ((Activity) _app).addContentView(removeAdrootLayout, containParm);
                        }else{
                            if(removeAdrootLayout.getChildCount()>0) removeAdrootLayout.removeAllViews();
                        }
                        removeAdrootLayout.addView(removeAdImgView,removeAdLayoutParams);
                        LogUtil.debug(getSdkConfig().adName,"layoutParams left:"+removeAdLayoutParams.leftMargin+" right:"+removeAdLayoutParams.rightMargin+" top:"+removeAdLayoutParams.topMargin+" bottom:"+removeAdLayoutParams.bottomMargin);
                    }
                });
            }else{
                LogUtil.debug(getSdkConfig().adName,"服务器未配置显示挂件！");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    private  static RelativeLayout splashRelayout=null;
    public  static  void  showSplash(){
        // Adds the loading layout only when show_load_splash is true. Each call inflates and adds
        // a new layout, and splashRelayout keeps only the newest one.
        if(isLocalConfigKey("show_load_splash") && getLocalConfigBool("show_load_splash")){
            LogUtil.debug(getSdkConfig().adName,"展示开屏欢迎页面！");
            splashRelayout = (RelativeLayout) LayoutInflater.from(_app).inflate(R.layout.load_splash, null);
            RelativeLayout.LayoutParams containParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            Glide.with(_app).asGif().load(R.drawable.load_splash).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView)splashRelayout.findViewById(R.id.load_gif));
            ((Activity) _app).addContentView(splashRelayout, containParm);
        }
    }

    public  static  void  hideSplash(){
        LogUtil.debug(getSdkConfig().adName,"隐藏开屏欢迎页面！");
        // Only the newest layout is made invisible; it stays attached and still takes its space in
        // the layout.
        if(splashRelayout!=null) splashRelayout.setVisibility(View.INVISIBLE);
    }


}
