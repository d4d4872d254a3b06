/*
 * Wraps one configured interstitial slot and forwards preload and show calls to the ad object that
 * matches the type string. Only the field for the current type has to be set before preLoad or
 * showAd is called.
 */
package com.velsavex.ad.vivo;

public class InterstitialAdEntity
{
    /**
     * Chooses the delegate. Each recognised value maps to one field below, and any other value
     * makes preLoad and showAd do nothing.
     */
    public String   type    = "default";

    public InterstitialAd       interstitialAd;
    public InterstitialSplashAd splashAd;
    public InterstitialVideo    interstitialVideo;
    public IntersititialRewardVideo rewardVideo;

    public NativeInterstitialAdNew nativeInterstitialAd;
    public NativeMBInterstitialAdNew nativeMBInterstitialAd;

    public void preLoad()
    {
        switch (type)
        {
            case "native":nativeInterstitialAd.preLoad();     break;
            case "splash":splashAd.preLoad();                 break;
            case "interstitial_video":interstitialVideo.preLoad();    break;
            case "native_template":nativeMBInterstitialAd.preLoad();       break;
            case "default":interstitialAd.preLoad();          break;
            case "reward_video":rewardVideo.preLoad();        break;
        }
    }

    public void showAd()
    {
        switch (type)
        {
            case "native":nativeInterstitialAd.showAd();     break;
            case "splash":splashAd.showAd();                 break;
            case "interstitial_video":interstitialVideo.showAd();    break;
            // For native_template, showing calls loadAndShow rather than showAd, so that ad is
            // fetched at show time instead of being preloaded.
            case "native_template":nativeMBInterstitialAd.loadAndShow();       break;
            case "default":interstitialAd.showAd();          break;
            case "reward_video":rewardVideo.showAd();        break;
        }
    }

    public void showNativeTemplate()
    {
        if (type.equals("native_template"))
        {
            nativeMBInterstitialAd.loadAndShow();
        }
    }

}
