/*
 * Drives JNIHelper entry points the way the game calls them and checks what each one leaves
 * behind. That can be calls logged by the stub statistics module, events posted to the test
 * server, stored local data, views added to the activity, or activities started from it. Most
 * tests pass startGame a JSON string of settings, then idle or waitFor, so work posted to the main
 * looper or done in the background ends before the asserts. The logged and findText helpers search
 * the captured log and the view tree, so checks need no handle on the objects JNIHelper creates.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velsavex.Local.LocalTools;
import com.velsavex.R;
import com.velsavex.SdkTestBase;
import com.velsavex.common.BackUpWebAdView;
import com.velsavex.common.LogUtil;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JNIHelperTest extends SdkTestBase {

    /**
     * Reads Robolectric's captured log for the StubStatistics tag and matches by prefix. An
     * assertion can then pin the call name and leading arguments while ignoring the rest of the
     * message.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("StubStatistics").stream().anyMatch(item -> item.msg.startsWith(text));
    }

    @Test
    public void attachReadsConfigsAndAppliesChannelDefaults() {
        attach();
        // Only the channel comes from the config; the test expects the ad name and ad class path
        // to be filled in from the vivo channel.
        assertEquals("vivo", JNIHelper.getSdkConfig().channel);
        assertEquals("VivoAd", JNIHelper.getSdkConfig().adName);
        assertEquals("com.velsavex.ad.vivo.VivoAd", JNIHelper.getSdkConfig().ad_class_path);
        assertEquals(18, JNIHelper.getLocalConfigInt("banner_refresh_time"));
        assertEquals("yw_demo_app", JNIHelper.getLocalConfigStr("app_id"));
        assertTrue(logged("setConfig StubStatistics"));
    }

    @Test
    public void initStartsTheModulesOnTheActivity() throws Exception {
        startGame();
        // startGame is expected to leave its activity as JNIHelper's current activity. The logged
        // init shows the statistics module was started on it.
        assertSame(activity, JNIHelper.currentActivity);
        assertTrue(logged("init"));
        // doPause is expected to reach the statistics module, which logs the call name.
        JNIHelper.doPause();
        assertTrue(logged("doPause"));
    }

    @Test
    public void eventsReachTheStatisticsClientAndTheModule() throws Exception {
        startServer("{}", "{}");
        startGame("{\"play_level_count_active\":1,\"pass_level_count_active\":1}");
        JNIHelper.InitYouWanSDK(app);
        // The config event is looked for only after ywConfigIsLoad turns true, so the server has
        // answered by then.
        waitFor(() -> JNIHelper.ywConfigIsLoad);
        // The regex captures the digits after the event's dash, and the test expects a number
        // below 60. For example, an event ending in -3 passes and one ending in -75 fails.
        Matcher seconds = Pattern.compile("优玩配置获取成功-(\\d+)").matcher(nextEvent("/ae/v2/event", "优玩配置获取成功-"));
        assertTrue(seconds.find() && Long.parseLong(seconds.group(1)) < 60);
        // One call is expected to reach both sides: the server event carries the map as
        // event_value JSON, and the stub module logs the map as {coins=5}.
        JNIHelper.eventWithNameAndValue("game_map", Collections.singletonMap("coins", 5));
        assertTrue(nextEvent("/ae/v2/event", "game_map").contains("\"event_value\":{\"coins\":5}"));
        assertTrue(logged("eventWithNameAndValue game_map {coins=5}"));
        // With play_level_count_active and pass_level_count_active both 1, this single level end
        // with game_states 1 is expected to emit one user_active event for play_level and one for
        // pass_level, as well as level_end itself.
        JNIHelper.umaTrackEvent("level", "level_end", "{\"game_level\":2,\"game_states\":1}");
        assertTrue(logged("doOnEventObject user_active {event_type=play_level}"));
        assertTrue(logged("doOnEventObject user_active {event_type=pass_level}"));
        // Only the prefix of the level_end map is matched, because the order in which a Map prints
        // game_level and game_states is not fixed.
        assertTrue(logged("doOnEventObject level_end {game_"));
        // With an empty value, the module is expected to get the event name as the map key with
        // the value 1.
        JNIHelper.ywTrackEvent("custom", "open_shop", "");
        assertTrue(logged("doOnEventObject open_shop {open_shop=1}"));
    }

    @Test
    public void deviceInfoTakesTheOaidOnceThenReadsItStored() throws Exception {
        startGame();
        String first = new JSONObject(JNIHelper.getDeviceInfo(app)).getString("oaid");
        // The stub OAID SDK returns a UUID string, which is always 36 characters: 32 hex digits
        // and 4 dashes.
        assertEquals(36, first.length());
        assertEquals(first, LocalTools.getLocalDataStr("oaid"));
        // Overwriting the stored value and getting it back proves the second call reads local
        // storage instead of asking the OAID SDK again.
        LocalTools.setLocalDataStr("oaid", "stored-oaid");
        assertEquals("stored-oaid", new JSONObject(JNIHelper.getDeviceInfo(app)).getString("oaid"));
    }

    @Test
    public void logViewShowsALineWhenTurnedOn() throws Exception {
        startServer("{}", "{\"show_ad_log_view\":true}");
        startGame();
        JNIHelper.InitYouWanSDK(app);
        waitFor(() -> JNIHelper.ywConfigIsLoad);
        // show_ad_log_view true in the server answer turns the on-screen log on. This call is
        // expected to write its line there.
        JNIHelper.getMoreGameShowType();
        idle(100);
        assertNotNull(findText(activity.getWindow().getDecorView(), "游戏端调用:获取更多游戏显示的类型"));
        LogUtil.initLogView(false);
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the given string, or
     * null when none in the tree does.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void welcomePageIsRemovedAfterItsTime() throws Exception {
        startGame();
        JNIHelper.showWelcomePage(activity, 1, null);
        assertNotNull(view(R.id.unity_gif_view));
        // With a time of 1 the page is still there right away and gone after 1100 ms of idle, so
        // the time is expected to end within that 1.1 s.
        idle(1100);
        assertNull(view(R.id.unity_gif_view));
    }

    @Test
    public void loadSplashShowsTheGifAndHides() throws Exception {
        startGame("{\"show_load_splash\":true}");
        JNIHelper.showSplash();
        ImageView gif = (ImageView) view(R.id.load_gif);
        // The gif is loaded by Glide in the background, so the test waits until the ImageView
        // holds a GifDrawable before hiding.
        waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        JNIHelper.hideSplash();
        assertTrue(!gif.isShown());
    }

    @Test
    public void gameBoxButtonTapReachesTheGame() throws Exception {
        startGame();
        // The listener records "box" into received, so the final assert shows the tap reached the
        // game exactly once.
        JNIHelper.gameBoxListeners = () -> received.add("box");
        JNIHelper.showGameBoxBtn("");
        idle(100);
        View box = view(R.id.box_btn);
        assertTrue(box.isShown());
        long now = SystemClock.uptimeMillis();
        // Down, a half-pixel move and up within 50 ms: a tap with a tiny drift must still count as
        // a click on the draggable button.
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 5.5f, 5, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(50);
        assertEquals(Collections.singletonList("box"), received);
    }

    @Test
    public void clientConfigAfterInitLeavesTheBannerOnScreen() throws Exception {
        startGame("{\"banner_ad_configs\":[{\"id\":\"banner_1\"}]}");
        JNIHelper.showBanner("");
        idle(100);
        View banner = view(R.id.native_banner_title);
        // isNewSdk is a static flag, so it is switched off only for this call and restored in
        // finally. Later tests then see true even if setLocalConfig throws.
        JNIHelper.isNewSdk = false;
        try {
            JNIHelper.setLocalConfig("{\"client_key\":\"from_client\"}");
        } finally {
            JNIHelper.isNewSdk = true;
        }
        idle(100);
        assertEquals("from_client", JNIHelper.getLocalConfigStr("client_key"));
        // The banner view taken before the config call must still be shown after it, so a client
        // config arriving after init does not tear down a shown banner.
        assertTrue(banner.isShown());
    }

    @Test
    public void h5FloatButtonOpensTheWebAdInWebActivity() throws Exception {
        // With web_ad_show_type 2, tapping the float button is expected to start the channel's
        // WebActivity with the url extra, and that page must load the same url.
        startGame("{\"show_h5_float_view\":true,\"web_ad_show_type\":2,\"web_ad_url\":\"https://games.example/h5\"}");
        view(R.id.float_h5_btn).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsavex.ad.vivo.WebActivity", web.getComponent().getClassName());
        assertEquals("https://games.example/h5", web.getStringExtra("url"));
        assertEquals("https://games.example/h5", loadedUrl(web));
    }

    @Test
    public void backupWebAdCardOpensTheWebAdAndCloses() throws Exception {
        startGame("{\"web_ad_url\":\"https://games.example/h5\"}");
        // The view is built only for its effect of adding the card to the activity; no reference
        // is kept.
        new BackUpWebAdView(activity);
        idle(50);
        View card = view(R.id.ad_call_to_action);
        view(R.id.native_close_btn).performClick();
        idle(50);
        assertTrue(!card.isShown());
        // performClick runs the card's listener even after close has hidden it, and the result is
        // expected to be a plain ACTION_VIEW intent for the web ad url.
        card.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://games.example/h5", web.getDataString());
    }
}
