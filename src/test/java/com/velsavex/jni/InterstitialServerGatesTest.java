package com.velsavex.jni;

import static org.junit.Assert.assertEquals;

import com.velsavex.SdkTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialServerGatesTest extends SdkTestBase {
    /** Requests the interstitial; when one shows, the player clicks it and closes it. */
    private boolean request() throws Exception {
        JNIHelper.showInterstitial();
        idle(100);
        // No ad view within 100 ms counts as a held-back request.
        if (view(android.R.id.button1) == null) return false;
        // Clicking and closing the ad feed the click and close counts that the next requests are
        // checked against.
        view(android.R.id.button1).performClick();
        view(android.R.id.closeButton).performClick();
        idle(100);
        return true;
    }

    @Test
    public void clickAndCloseLimitsLetOnlyEveryNthRequestThrough() throws Exception {
        // Interval 2 with click and close limits of 1 holds back the two requests after a shown
        // ad.
        startGame("{\"native_show_insert_ad_interval\":2,\"native_insert_ad_click_count\":1,\"native_insert_ad_close_count\":1,"
                + "\"interstitial_ad_configs\":[{\"type\":\"default\",\"id\":\"inter_1\"}]}");
        List<Boolean> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) shown.add(request());
        // 1 shows; 2 is held by the click limit, 3 by the close limit; 4 passes both.
        assertEquals(List.of(true, false, false, true), shown);
    }
}
