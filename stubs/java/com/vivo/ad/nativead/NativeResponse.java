/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): one native ad to render: a title
 * and description made from its position id, ad type 2 (download), no image or icon URL.
 * registerView reports the show and makes the click view report clicks.
 */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {
    private final String positionId;
    private final NativeAdListener listener;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public int getAdType() {
        return 2;
    }

    public List<String> getImgUrl() {
        return new ArrayList<>();
    }

    public String getIconUrl() {
        return null;
    }

    public String getTitle() {
        return "推荐游戏 " + positionId;
    }

    public String getDesc() {
        return "广告位 " + positionId + " 的推荐内容";
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        clickView.setOnClickListener(v -> listener.onClick(this));
        StubAds.MAIN.post(() -> listener.onAdShow(this));
    }
}
