/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): what its ad classes share. A
 * load answers on the main looper: ready, or for a blank position id the failure an invalid id
 * gets. A shown ad is a solid placeholder with the word AD (android.R.id.button1; a tap is a
 * click) and a close control (android.R.id.closeButton).
 */
package com.vivo.mobilead.stub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StubAds {
    public static final int INVALID_ID_CODE = 402128;
    public static final String INVALID_ID_MSG = "广告位ID无效";
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Failure {
        void fail(int code, String msg);
    }

    public static void load(final String positionId, final Runnable ready, final Failure failed) {
        MAIN.post(() -> {
            if (positionId == null || positionId.trim().isEmpty()) {
                failed.fail(INVALID_ID_CODE, INVALID_ID_MSG);
            } else {
                ready.run();
            }
        });
    }

    public static FrameLayout placeholder(Context context, int color, String closeWord, final Runnable onClick, final Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        TextView body = new TextView(context);
        body.setId(android.R.id.button1);
        body.setText("AD");
        body.setTextColor(Color.WHITE);
        body.setTextSize(28);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> onClick.run());
        ad.addView(body, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setId(android.R.id.closeButton);
        close.setText(closeWord);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xFF424242);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> onClose.run());
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ad.addView(close, new FrameLayout.LayoutParams(closeWord.length() > 1 ? size * 2 : size, size, Gravity.TOP | Gravity.END));
        return ad;
    }

    /** Covers the activity with a placeholder until its close control is tapped: then it goes and onClose runs. */
    public static void cover(Activity activity, int color, Runnable onClick, final Runnable onClose) {
        final View[] ad = new View[1];
        ad[0] = placeholder(activity, color, "✕", onClick, () -> {
            remove(ad[0]);
            onClose.run();
        });
        activity.addContentView(ad[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
