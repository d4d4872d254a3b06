/*
 * Shows one vivo native ad as a bottom banner inside a host RelativeLayout. The owning VivoAd
 * supplies the banner size and listeners, and receives the next config index when this ad fails.
 * showAd calls loadAd, which resizes the inflated container, starts a new VivoNativeAd with this
 * object as listener, and reports a request event. onADLoaded fills the views from the first
 * response, swaps the container into the root layout and registers it for clicks. The shared
 * isBanner flag on VivoAd is set false while this banner is on screen and true after it is closed,
 * clicked, or fails.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.velsavex.ad.xm.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.common.LogUtil;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.statistics.model.AdEventParameter;
import com.velsavex.configs.YouZhiAdType;
import com.velsavex.configs.YouzhiAdStatus;
import com.velsavex.jni.JNIHelper;

import java.util.List;

public class NativeBannerAd implements NativeAdListener {

    private Context mContext;

    VivoNativeAd mVivoNativeAd;
    private NativeResponse adItem;
    private Activity mActivity;
    private VivoNativeAdContainer bannerContainer;
    private RelativeLayout rootContainer = null;
    protected AQuery mAQuery;
    private String nativePosId;

    private ImageView clIView;
    private ImageView app_iv;
    /**
     * Shared owner: gives the current banner width and height, holds isBanner and the event
     * listeners, and gets showBannerByConfigs calls on failure.
     */
    private VivoAd _vivoAd;
    private boolean noShow = false;

    private int clIViewValue;

    /**
     * Position of this banner in the owner's configs; each failure path passes _index + 1 to
     * showBannerByConfigs.
     */
    private int _index;
    public NativeBannerAd(Activity context, VivoAd vivoAd, RelativeLayout rootLayout, String adId, int index) {
        mActivity = context;
        _index = index;
        nativePosId = adId;
        _vivoAd = vivoAd;

        mAQuery = new AQuery(context);
        rootContainer = rootLayout;
        initNativeBanner();
    }

    /**
     * Landscape gets a fixed 380 by 80 dp box and portrait a wrap-content width with 80 dp height,
     * both bottom-aligned; loadAd replaces these params before any ad is shown.
     */
    private void initNativeBanner() {
        RelativeLayout.LayoutParams params;
        if (JNIHelper.getScreenOrientation(mActivity) != Configuration.ORIENTATION_PORTRAIT) {
            params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, 380), DensityUtil.dip2px(mActivity, 80));
        } else {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(mActivity, 80));
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Inflated with no parent, so the container is detached until onADLoaded adds it to
        // rootContainer.
        bannerContainer = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.native_new_banner_layout,null);
        bannerContainer.setLayoutParams(params);
    }

    public void loadAd(){

        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生banner loadAd  #index= " + _index + "  #id=" + nativePosId + " #cur_native_banner_width=" + _vivoAd.cur_native_banner_width +
                " #cur_native_banner_height=" + _vivoAd.cur_native_banner_height);

        // Pixel sizes come from the owner, and the container is centred horizontally here rather
        // than by CENTER_IN_PARENT as in initNativeBanner.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(_vivoAd.cur_native_banner_width, _vivoAd.cur_native_banner_height);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerContainer.setLayoutParams(params1);

        // The container has not been laid out yet, so this width is normally 0.
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"width=== " + bannerContainer.getWidth());

        NativeAdParams.Builder builder = new NativeAdParams.Builder(nativePosId);
        // A new VivoNativeAd is created on every load, and its results arrive through this
        // object's callbacks.
        mVivoNativeAd = new VivoNativeAd(mActivity, builder.build(), this);
        mVivoNativeAd.loadAd();

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST,new AdEventParameter(nativePosId));

    }
    /**
     * Nothing is cached, so every show starts a fresh request.
     */
    public void showAd(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生banner  showAd #index= " + _index + "  #id=" + nativePosId);

        loadAd();
    }
    public void hideNativeAd(){
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生banner  hideNativeAd #index= " + _index + "  #id=" + nativePosId);
        try {

            if(bannerContainer != null){
                // INVISIBLE keeps the container's space and leaves it attached; the next
                // onADLoaded removes it along with the root's other children.
                bannerContainer.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        try {
            LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生Banner : onADLoaded >>>>");
            JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST_SUCCESS,new AdEventParameter(nativePosId));
            if (list != null && list.size() > 0) {
                app_iv = bannerContainer.findViewById(R.id.native_banner_icon);
                // Only the first response is used, even when the list holds more.
                adItem = list.get(0);

                if (adItem == null) {
                    return;
                }

                // Clearing the root also detaches this container if an earlier load added it, so
                // the addView below does not fail on a view that already has a parent.
                if (rootContainer.getChildCount() > 0) {
                    rootContainer.removeAllViews();
                }
                rootContainer.addView(bannerContainer);

                clIView = bannerContainer.findViewById(R.id.native_banner_close);


                // Undoes an earlier hideNativeAd so a reloaded banner becomes visible again.
                if (bannerContainer != null && bannerContainer.getVisibility() != View.VISIBLE) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                // Ad type 1 loads its first image URL, and other types load the icon only when the
                // URL has more than one character; both get 15 px rounded corners.
                if (adItem.getAdType() == 1) {
                    Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).transform(new CircleTransform(15)).into(app_iv);
                } else {
                    if (adItem.getIconUrl() != null && adItem.getIconUrl().length() > 1){
                        Picasso.with(mActivity).load(adItem.getIconUrl()).transform(new CircleTransform(15)).into(app_iv);
                    }
                }

                mAQuery.id(R.id.native_banner_desc).text(adItem.getDesc() == null ? "" : adItem.getDesc());
                mAQuery.id(R.id.native_banner_title).text(adItem.getTitle() != null ? adItem.getTitle() : "");
                // Ad type 2 gets the first label, any other type gets the second.
                mAQuery.id(R.id.native_banner_but).text(adItem.getAdType() == 2 ? "立即下载" : "查看详情");
                // The layout's own close button is the only way to close the banner here, because
                // onAdClose below is empty.
                bannerContainer.findViewById(R.id.native_banner_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _vivoAd.isBanner = true;
                        hideNativeAd();
                    }
                });
                _vivoAd.isBanner = false;

                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_banner_show_success, AdEventConfig.native_banner_show_success);
                _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.banner_show_all, AdEventConfig.banner_show_all);

                // Registered last, after all views are filled; clicks on the button then come back
                // through onClick.
                adItem.registerView(bannerContainer, bannerContainer.findViewById(R.id.native_banner_but));
            }else {
                // An empty or null list is handled like onNoAD: the banner is hidden and the next
                // config index is tried.
                _vivoAd.isBanner = true;
                hideNativeAd();
                _vivoAd.showBannerByConfigs(_index+1);
            }
        }catch (Exception e) {
            // Exceptions are reported as a show error only; no fallback to the next index happens
            // on this path.
            _vivoAd._iAdListeners.sendEvent(AdEventConfig.key.native_banner_show_error, AdEventConfig.native_banner_show_error + "内部错误"+ e.getMessage());
            e.printStackTrace();
          }
    }

    // Rounds the corners of the loaded image.
    public class CircleTransform implements Transformation {

        /**
         * Corner radius in pixels, used for both the x and y radius.
         */
        private int radius;

        public CircleTransform(int px) {
            radius = px;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();

            // Target has the source's size and config, so only the corners change.
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, source.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(resultBitmap);
            paint.setAntiAlias(true);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // The shader paints the image clipped to a rounded rectangle. For a 100 by 100 icon
            // with radius 15, the pixels outside each 15 px arc stay transparent.
            canvas.drawRoundRect(new RectF(new Rect(0, 0, width, height)), radius, radius, paint);
            paint.setFilterBitmap(true);
            // 在画布上方绘制
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle the source.
            source.recycle();

            return resultBitmap;
        }

        @Override
        public String key() {
            // Picasso caches by this key, so different radii are cached separately.
            return "round : radius = " + radius;
        }
    }
    @Override
    public void onNoAD(AdError error) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生Banner : onNoAD >>>>"+"adId=" + nativePosId + "code="+error.getErrorCode() + "msg="+error.getErrorMsg());
        // A failed request marks no banner showing before handing the next index to the owner.
        _vivoAd.isBanner = true;

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.REQUEST_FAIL,new AdEventParameter(nativePosId,error.getErrorCode(),error.getErrorMsg()));
        _vivoAd.showBannerByConfigs(_index+1);
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生Banner : onClick >>>>");
        _vivoAd.isBanner = true;

        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.CLICK,new AdEventParameter(nativePosId));
        // A click hides the banner and marks it as closed for the owner.
        hideNativeAd();
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        LogUtil.debug(JNIHelper.getSdkConfig().adName,"原生Banner : onAdShow >>>>");
        JNIHelper.eventAdWithObj(YouZhiAdType.NATIVE_BANNER, YouzhiAdStatus.SHOW_SUCCESS,new AdEventParameter(nativePosId));
        // A successful show is reported both as a native-banner event and as a generic banner
        // event.
        JNIHelper.eventAd(YouZhiAdType.BANNER, YouzhiAdStatus.AD_ID_REQUEST_SUCCESS);
    }

    @Override
    public void onAdClose() {

    }
}
