/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): a rendered template ad. It
 * reports the show when attached; its close control reports the close.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.stub.StubAds;

public class VivoNativeExpressView extends FrameLayout {
    VivoNativeExpressView(Context context, final UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        addView(StubAds.placeholder(context, 0xFF2E7D32, "✕", () -> listener.onAdClick(this), () -> listener.onAdClose(this)));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(VivoNativeExpressView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
