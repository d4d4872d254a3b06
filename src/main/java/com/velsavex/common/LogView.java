/*
 * Per-activity singleton that lays a translucent, scrollable text panel over the top third of the
 * activity and appends tagged lines to it. The panel is built and each line is appended on the UI
 * thread through runOnUiThread. showLog builds its text on the calling thread.
 */
package com.velsavex.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * On-screen log over the top of the activity: one line a call, newest last. Turned on by the
 * local config key show_ad_log_view.
 */
public class LogView {
    private static LogView instance;
    private final Activity activity;
    private ScrollView scrollView;
    private TextView logText;

    public static synchronized LogView getInstance(Activity activity) {
        // A different activity gets a new panel, while the old panel stays attached to its own
        // activity.
        if (instance == null || instance.activity != activity) {
            instance = new LogView(activity);
        }
        return instance;
    }

    private LogView(final Activity activity) {
        this.activity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView = new ScrollView(activity);
                // ARGB with alpha 0x99 over black, so the game stays visible beneath the log.
                scrollView.setBackgroundColor(0x99000000);
                logText = new TextView(activity);
                logText.setTextColor(Color.WHITE);
                logText.setTextSize(10);
                scrollView.addView(logText);
                // The height is a third of the screen in pixels, so 1920 becomes 640, and the
                // panel is pinned to the top.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        activity.getResources().getDisplayMetrics().heightPixels / 3, Gravity.TOP);
                activity.addContentView(scrollView, params);
            }
        });
    }

    public void showLog(String tag, Object... parts) {
        // String.valueOf prints a null tag as "null". A full-width colon follows the tag, and the
        // parts are joined with no separator.
        final StringBuilder line = new StringBuilder(String.valueOf(tag)).append("：");
        for (Object part : parts) {
            line.append(part);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logText.append(line.append('\n'));
                // The scroll is posted so it runs after the new text is laid out; without that,
                // the panel could stop short of the newest line.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
    }
}
