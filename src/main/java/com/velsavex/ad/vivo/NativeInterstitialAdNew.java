/*
 * Renders a native ad into its own interstitial view. load requests one ad with this class as
 * listener, and onADLoaded keeps the first response. show inflates the layout, fills it from that
 * response, lays it over the whole activity and registers it with the SDK. A close or a click
 * removes the view through hide.
 */
package com.velsavex.ad.vivo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velsavex.ad.xm.R;
import com.velsavex.configs.YouZhiAdType;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * Vivo self-rendered native interstitial (type "native"): the loaded ad is drawn into
 * native_interstitial_layout over the activity (image or icon, title, description, action button,
 * close) and registered with the SDK on show.
 */
public class NativeInterstitialAdNew extends InterstitialSlot implements NativeAdListener {
    /**
     * Set just before onReady, so it is present whenever show runs.
     */
    private NativeResponse adItem = null;
    /**
     * The view currently on screen, or null; hide uses it to take the ad off.
     */
    private View adLayout = null;

    public NativeInterstitialAdNew(Activity activity, String adId, VivoAd vivoAd, int index) {
        super(activity, adId, vivoAd, index, YouZhiAdType.NATIVE_INTERSTITIAL);
    }

    @Override
    protected void load() {
        new VivoNativeAd(mActivity, new NativeAdParams.Builder(_adId).build(), this).loadAd();
    }

    @Override
    protected void show() {
        // Inflated without a parent; addContentView attaches it later at full size.
        final VivoNativeAdContainer container = (VivoNativeAdContainer) LayoutInflater.from(mActivity).inflate(R.layout.native_interstitial_layout, null);
        ImageView image = container.findViewById(R.id.native_interstitial_image);
        // Type 1 shows its first image, the others their icon when they have one.
        if (adItem.getAdType() == 1 && !adItem.getImgUrl().isEmpty()) {
            Picasso.with(mActivity).load(adItem.getImgUrl().get(0)).into(image);
        } else if (adItem.getIconUrl() != null && adItem.getIconUrl().length() > 1) {
            Picasso.with(mActivity).load(adItem.getIconUrl()).into(image);
        }
        ((TextView) container.findViewById(R.id.native_interstitial_title)).setText(adItem.getTitle() != null ? adItem.getTitle() : "");
        ((TextView) container.findViewById(R.id.native_interstitial_desc)).setText(adItem.getDesc() != null ? adItem.getDesc() : "");
        TextView action = container.findViewById(R.id.native_interstitial_but);
        // Type 2 gets the first label, and every other type gets the second.
        action.setText(adItem.getAdType() == 2 ? "立即下载" : "查看详情");
        container.findViewById(R.id.native_interstitial_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close paths, this button and onAdClose, do the same thing: hide, then
                // onClose.
                hide();
                onClose();
            }
        });
        adLayout = container;
        mActivity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adItem.registerView(container, action);
    }

    private void hide() {
        // A second call finds adLayout null and does nothing more, so a close that follows a click
        // does no further work.
        if (adLayout != null && adLayout.getParent() != null) {
            ((ViewGroup) adLayout.getParent()).removeView(adLayout);
        }
        adLayout = null;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // A null or empty list counts as a failure with code -1, so the next slot is preloaded.
        if (list == null || list.isEmpty()) {
            onFailed(-1, "no ad");
            return;
        }
        adItem = list.get(0);
        onReady();
    }

    @Override
    public void onNoAD(AdError error) {
        onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        onClick();
        // The click leads away from the game: the ad goes and the chain loads again.
        hide();
        // Like onClose, this clears the playing flag and preloads from slot 0, but it sends no
        // close event and does not add to the close count.
        _vivoAd.insertVideoIsPlayIng = false;
        _vivoAd.preLoadIntersitialAdByConfigs(0);
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        onShow();
    }

    @Override
    public void onAdClose() {
        hide();
        onClose();
    }
}
