/*
 * Checks the remove-ads purchase flow from the on-screen widget. The stub pay module answers
 * unpaid until the test calls setPaid(true). An unpaid answer turns the dialog's ok into a retry,
 * and a paid answer saves is_remove_ad, sets the banner-hidden flag and removes the widget. Views
 * are found by drawable or looked up in the latest dialog.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.SdkTestBase;
import com.velsavex.stub.pay.StubPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdTest extends SdkTestBase {

    /**
     * Depth-first search for an ImageView whose drawable was made from the given resource id, read
     * through its Robolectric shadow; null when no view matches.
     */
    private static ImageView findImage(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Always reads the most recent dialog, so each call follows the dialog that is on screen at
     * that point of the flow.
     */
    private static TextView dialogView(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void unpaidOffersRetryAndPaidRemovesTheAds() throws Exception {
        startGame("{\"is_remove_ad\":true}");
        JNIHelper.showRemoveAdWiget("{\"left\":10,\"top\":10,\"winSizeWidth\":720,\"winSizeHeight\":1280}");
        idle(50);
        ImageView widget = findImage(activity.getWindow().getDecorView(), R.drawable.btn_remove_ad);
        widget.performClick();
        // StubPay answers unpaid by default, so the first purchase is expected to leave the flag
        // false and relabel ok as ClickRetry.
        dialogView(R.id.tv_ok).performClick();
        idle(100);
        assertEquals("ClickRetry", dialogView(R.id.tv_ok).getText().toString());
        assertFalse(LocalTools.getLocalDataBool("is_remove_ad"));

        StubPay.setPaid(true);
        dialogView(R.id.tv_ok).performClick();
        idle(100);
        assertTrue(LocalTools.getLocalDataBool("is_remove_ad"));
        assertTrue(JNIHelper._isHideBanner);
        // After payment, cancel is hidden, so ok is the only way forward, and tapping it removes
        // the widget.
        assertEquals(View.GONE, dialogView(R.id.tv_cancel).getVisibility());
        dialogView(R.id.tv_ok).performClick();
        idle(50);
        assertNull(findImage(activity.getWindow().getDecorView(), R.drawable.btn_remove_ad));

        // With the ads removed, a banner request is expected to add no banner view.
        JNIHelper.showBanner("");
        idle(100);
        assertNull(view(R.id.native_banner_title));
    }
}
