/*
 * Checks that the delay and praise settings hold back the early interstitial requests. With
 * delay_level_interstitial 3 and show_praise 2, requests one and two show no ad. Request three
 * shows it.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velsavex.R;
import com.velsavex.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialDelayTest extends SdkTestBase {
    @Test
    public void delayHoldsBackTheFirstRequestsAndPraiseComesOnItsRequest() throws Exception {
        startGame("{\"delay_level_interstitial\":3,\"show_praise\":2,\"delay_level_cache\":false,"
                + "\"interstitial_ad_configs\":[{\"type\":\"default\",\"id\":\"inter_1\"}]}");
        JNIHelper.showInterstitial();
        idle(100);
        assertNull(view(android.R.id.button1));
        assertNull(view(R.id.haopin_but));
        JNIHelper.showInterstitial();
        idle(100);
        assertNull(view(android.R.id.button1));
        // The second request is where show_praise 2 applies: the praise button appears while the
        // ad view is still absent.
        assertNotNull(view(R.id.haopin_but));
        JNIHelper.showInterstitial();
        idle(100);
        assertNotNull(view(android.R.id.button1));
    }
}
