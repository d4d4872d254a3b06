/*
 * Overlays a centered backup ad card on the host activity: a full-screen container holds a
 * translucent backdrop and the card. The card's image, icon and clickable area come from native
 * config values. The constructor builds everything inside runOnUiThread, so showAd and hideAd,
 * which only toggle the container's visibility, do nothing while the container is still null. Any
 * click that opens the ad calls the native jump and then hides the overlay; the close button only
 * hides it.
 */
package com.velsavex.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsavex.R;
import com.velsavex.jni.JNIHelper;

public class BackUpWebAdView {

    private Activity mActivity;
    private Configuration cf = null;
    /**
     * Starts undefined and is replaced in the constructor by the activity's current orientation.
     */
    private int ori = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Card size; the layout-constant defaults are always replaced in the constructor by dp values
     * before the card is sized.
     */
    private int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int adWidth = ViewGroup.LayoutParams.MATCH_PARENT;

    private RelativeLayout rootViewLayout;

    public BackUpWebAdView(Activity activity){
        this.mActivity = activity;

        // Views may only be built and attached on the UI thread, so construction is posted there;
        // a call from another thread returns before the views exist.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootViewLayout = new RelativeLayout(mActivity);
                RelativeLayout.LayoutParams rootViewLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The container fills the content area and is visible once added, so the ad shows
                // immediately without a showAd call.
                mActivity.addContentView(rootViewLayout, rootViewLayoutParam);

                RelativeLayout bgLayout = new RelativeLayout(mActivity);
                bgLayout.setBackgroundResource(R.color.back_ad_bg_color);
                // Only the backdrop is semi-transparent; the card is added as a sibling, not a
                // child, so it keeps full opacity.
                bgLayout.setAlpha(0.4f);
                rootViewLayout.addView(bgLayout, rootViewLayoutParam);




                cf = mActivity.getResources().getConfiguration(); //获取设置的配置信息
                ori = cf.orientation; //获取屏幕方向

                // Values are in dp and converted by dip2px: 280x320 dp in landscape, 340x380 dp in
                // any other orientation, including undefined.
                if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                    adWidth = 280;
                    adHeight = 320;
                } else {
                    adWidth = 340;
                    adHeight = 380;
                }


                // Inflated without a parent so the params set below alone decide the card's size
                // and centering.
                View layout = mActivity.getLayoutInflater().inflate(R.layout.back_up_web_ad, null);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, adWidth), DensityUtil.dip2px(mActivity, adHeight));
                param.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootViewLayout.addView(layout, param);

                // A media URL containing "gif" anywhere is loaded as an animated GIF, any other as
                // a static image; RESOURCE caching stores the decoded, transformed result on disk
                // rather than the original data.
                if (JNIHelper.isLocalConfigKey("web_game_media_url")) {
                    ImageView imageView = layout.findViewById(R.id.imgView_web_ad);
                    if (JNIHelper.getLocalConfigStr("web_game_media_url").contains("gif")) {
                        Glide.with(mActivity).asGif().load(JNIHelper.getLocalConfigStr("web_game_media_url")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                    } else {
                        Glide.with(mActivity).load(JNIHelper.getLocalConfigStr("web_game_media_url")).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
                    }
                }

                // When the key is absent the icon view keeps whatever the layout defines.
                if (JNIHelper.isLocalConfigKey("web_game_icon_url")) {
                    ImageView imageView = layout.findViewById(R.id.icon_image_view);
                    Glide.with(mActivity).load(JNIHelper.getLocalConfigStr("web_game_icon_url")).into(imageView);
                }

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JNIHelper.jumpToWebAd();
                        hideAd();
                    }
                };
                // Only when backup_ad_full_click exists and is false is the call-to-action button
                // the sole clickable part; a missing key or a true value makes the whole card
                // clickable as well.
                if ( JNIHelper.isLocalConfigKey("backup_ad_full_click") && !JNIHelper.getLocalConfigBool("backup_ad_full_click")) {
                    layout.findViewById(R.id.ad_call_to_action).setOnClickListener(listener);
                }else {
                    layout.setOnClickListener(listener);
                    layout.findViewById(R.id.ad_call_to_action).setOnClickListener(listener);
                }
                layout.findViewById(R.id.native_close_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideAd();
                    }
                });
            }
        });
    }

    /**
     * Posted to the UI thread because callers may be on any thread; it reuses the same card built
     * in the constructor.
     */
    public void showAd() {
        if ( rootViewLayout != null ) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootViewLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * INVISIBLE keeps the container attached for a later showAd, and an invisible view receives no
     * touches, so the screen beneath becomes usable again.
     */
    public void hideAd() {
        if ( rootViewLayout != null ) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rootViewLayout.setVisibility(View.INVISIBLE);
                }
            });
        }
    }





}
