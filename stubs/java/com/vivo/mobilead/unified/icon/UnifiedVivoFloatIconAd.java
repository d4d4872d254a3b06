/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): the float icon, a small
 * placeholder at the given place over the activity until it is closed or destroyed.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.stub.StubAds;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private View icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        StubAds.load(params.getPositionId(), listener::onAdReady, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public void showAd(Activity activity, int x, int y) {
        icon = StubAds.placeholder(activity, 0xFFEF6C00, "✕", listener::onAdClick, () -> {
            destroy();
            listener.onAdClose();
        });
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START);
        place.leftMargin = x;
        place.topMargin = y;
        activity.addContentView(icon, place);
        listener.onAdShow();
    }

    public void destroy() {
        StubAds.remove(icon);
        icon = null;
    }
}
