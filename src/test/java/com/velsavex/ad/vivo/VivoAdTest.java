/*
 * Robolectric tests that start the game through SdkTestBase with a JSON object merged into the
 * local config. Each test calls a JNIHelper entry point, lets the main looper run, and checks the
 * resulting views, started activities or listener events. For ad slot lists, the tests expect
 * slots to be tried in order: a slot with an empty id fails and the next one shows. Past the last
 * slot, the backup web ad opens when show_backup_inter_ad is set. None of the tests starts a
 * server, so SdkTestBase points the SDK's reports at port 9 on 127.0.0.1.
 */
package com.velsavex.ad.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsavex.R;
import com.velsavex.SdkTestBase;
import com.velsavex.jni.JNIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest extends SdkTestBase {

    /**
     * Builds a one-key object: key banner_ad_configs with json [{"id":"b"}] gives
     * {"banner_ad_configs":[{"id":"b"}]}. The json is inserted unquoted, so it can be an array.
     */
    private void startWith(String key, String json) throws Exception {
        startGame("{\"" + key + "\":" + json + "}");
    }

    @Test
    public void readySlotShows() throws Exception {
        // A single default slot with a non-empty id is expected to add a view with id
        // android.R.id.button1.
        startWith("interstitial_ad_configs", "[{\"type\":\"default\",\"id\":\"inter_1\"}]");
        JNIHelper.showInterstitial();
        idle(100);
        assertNotNull(view(android.R.id.button1));
    }

    @Test
    public void failingSlotPassesToTheNext() throws Exception {
        // The first slot's empty id makes it fail, and the expected title carries the second
        // slot's id, showing that the native slot was used.
        startWith("interstitial_ad_configs", "[{\"type\":\"default\",\"id\":\"\"},{\"type\":\"native\",\"id\":\"inter_2\"}]");
        JNIHelper.showInterstitial();
        idle(100);
        assertEquals("推荐游戏 inter_2", ((TextView) view(R.id.native_interstitial_title)).getText().toString());
    }

    @Test
    public void pastTheLastSlotTheBackupWebAdOpens() throws Exception {
        startWith("interstitial_ad_configs", "[{\"type\":\"default\",\"id\":\"\"}]");
        JNIHelper.setLocalConfigStr("show_backup_inter_ad", "true");
        JNIHelper.showInterstitial();
        idle(100);
        // The failed slot leaves no interstitial view, and the backup appears as a started
        // WebActivity rather than as a view.
        assertNull(view(android.R.id.button1));
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsClosesAndFailsOver() throws Exception {
        // Banner slots carry no type; the empty first id is expected to fail over to banner_2.
        startWith("banner_ad_configs", "[{\"id\":\"\"},{\"id\":\"banner_2\"}]");
        JNIHelper.showBanner("");
        idle(100);
        View banner = view(R.id.native_banner_title);
        assertEquals("推荐游戏 banner_2", ((TextView) banner).getText().toString());
        assertTrue(banner.isShown());
        // performClick runs the close listener at once, so no idle is needed before checking that
        // the banner is hidden.
        view(R.id.native_banner_close).performClick();
        assertTrue(!banner.isShown());
    }

    @Test
    public void rewardVideoReportsTheReward() throws Exception {
        startGame();
        JNIHelper.showVideo();
        idle(100);
        // Closing the video is expected to report video_reward to the event listener;
        // received.toString() is the failure message, listing every event seen.
        view(android.R.id.closeButton).performClick();
        assertTrue(received.toString(), received.contains("event video_reward"));
    }

    @Test
    public void floatIconShowsAndHides() throws Exception {
        startGame();
        JNIHelper.showFloatIcon(10f, 20f);
        idle(100);
        assertNotNull(view(android.R.id.button1));
        JNIHelper.hideFloatIcon();
        idle(100);
        assertNull(view(android.R.id.button1));
    }

    @Test
    public void privacyAgreementOpensTheSubjectsAgreement() throws Exception {
        startGame();
        // The subject is set after startGame, and the page loaded by the started WebActivity is
        // expected to follow it.
        JNIHelper.setLocalConfigStr("subject", "com.qhwl.demo");
        JNIHelper.showPrivacyAgreement();
        idle(100);
        assertTrue(loadedUrl(shadowOf(activity).getNextStartedActivity()).endsWith("agreement_qh.html"));
    }

    @Test
    public void loginReachesTheGame() throws Exception {
        startGame();
        JNIHelper.login();
        idle(100);
        // The login result is expected to be the first thing recorded, with a user name beginning
        // with vivo_.
        assertTrue(received.toString(), received.get(0).startsWith("login {\"userName\":\"vivo_"));
    }

    @Test
    public void gameExitFinishesTheActivity() throws Exception {
        startGame();
        JNIHelper.gameExit();
        // There is no idle here, so finishing is expected to happen within the gameExit call
        // itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void splashSlotTakesTheLandscapeLayoutInLandscape() throws Exception {
        // The land qualifier gives Robolectric landscape resources. startWith alone, with no show
        // call, is expected to have built the splash footer in its horizontal layout.
        startWith("interstitial_ad_configs", "[{\"type\":\"splash\",\"id\":\"splash_1\"}]");
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) view(R.id.splash_footer)).getOrientation());
    }
}
