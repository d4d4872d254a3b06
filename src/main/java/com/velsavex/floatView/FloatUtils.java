package com.velsavex.floatView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velsavex.R;
import com.velsavex.common.DensityUtil;
import com.velsavex.jni.JNIHelper;

/**
 * The H5 float button at the right edge of the game; a tap opens the H5 page.
 */
public class FloatUtils {
    public static void addFloat(Activity activity) {
        // Inflated with a null parent, so the XML root's layout attributes are dropped. The size
        // comes from the LayoutParams below.
        TextView floatView = (TextView) activity.getLayoutInflater().inflate(R.layout.float_h5_btn, null);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIHelper.jumpToWebAd();
            }
        });
        int size = DensityUtil.dip2px(activity, 56);
        // A 56 dp square at the right edge, centred vertically. addContentView lays it over the
        // game views.
        activity.addContentView(floatView, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
