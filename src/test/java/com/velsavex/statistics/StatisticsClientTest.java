/*
 * Checks the statistics client against the test server. It covers config delivery to the game and
 * storage, onFail with no server, a server switch turning off game events, session ids across the
 * first resume and a background trip, and a crash stored by the default handler and sent on the
 * next start. Each test calls attach and then initStatistics, which blocks until the init listener
 * answers. The checks then rely on events polled from the server by path and text, and on the
 * shared YwStatisticsUtils.sessionId.
 */
package com.velsavex.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velsavex.SdkTestBase;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ResultListener;
import com.velsavex.statistics.config.SDKConfig;
import com.velsavex.statistics.store.DataStore;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StatisticsClientTest extends SdkTestBase {
    /**
     * Null until a callback runs; then "success " plus the data, or "fail". The AtomicReference
     * makes a write from a callback thread visible to the waitFor poll.
     */
    private final AtomicReference<String> result = new AtomicReference<>();

    /**
     * Blocks until onSuccess or onFail has set the result; callers then assert on its text.
     */
    private void initStatistics() throws Exception {
        JNIHelper.InitYouWanSDK(app, new ResultListener() {
            @Override
            public void onSuccess(JSONObject data) {
                result.set("success " + data);
            }

            @Override
            public void onFail(JSONObject data) {
                result.set("fail");
            }
        });
        waitFor(() -> result.get() != null);
    }

    @Test
    public void serverConfigReachesTheGame() throws Exception {
        startServer("{}", "{\"server_key\":\"from_server\"}");
        attach();
        initStatistics();
        // The result text is the assertion message, so a failure shows what the listener got.
        assertTrue(result.get(), result.get().startsWith("success"));
        assertEquals("from_server", JNIHelper.getLocalConfigStr("server_key"));
        // A new SDKConfig over a fresh DataStore still sees the key, so the server config was also
        // written to storage.
        assertEquals("from_server", new SDKConfig(new DataStore(app)).getUserConfig().optString("server_key"));
        JNIHelper.eventGameWithName("after_config");
        assertTrue(nextEvent("/ae/v2/event", "after_config").contains("\"app_id\":\"yw_demo_app\""));
    }

    @Test
    public void noServerGivesOnFail() throws Exception {
        // No startServer here, so the config request cannot be answered and init is expected to
        // report fail.
        attach();
        initStatistics();
        assertEquals("fail", result.get());
    }

    @Test
    public void switchOffStopsItsKind() throws Exception {
        startServer("{\"is_custom_event\":false}", "{}");
        attach();
        initStatistics();
        JNIHelper.eventGameWithName("game_event");
        JNIHelper.eventWithName("sdk_event");
        // sdk_event is requested after game_event, so waiting for it makes sure game_event was not
        // sent at that point before its absence is checked.
        nextEvent("/ae/v2/event", "sdk_event");
        assertFalse(server.events.toString().contains("game_event"));
    }

    @Test
    public void firstResumeKeepsTheSessionMadeAtInit() throws Exception {
        startServer("{}", "{}");
        attach();
        initStatistics();
        String initSession = YwStatisticsUtils.sessionId;
        Robolectric.buildActivity(Activity.class).setup();
        // Setting up an activity after init gives it its first resume; that resume must keep the
        // session made at init.
        assertEquals(initSession, YwStatisticsUtils.sessionId);
    }

    @Test
    public void backgroundAndForegroundSendDurationAndStartNewSession() throws Exception {
        // session_continue_seconds 0 allows no time in the background, so one pause and stop ends
        // the session.
        startServer("{\"session_continue_seconds\":0}", "{}");
        attach();
        initStatistics();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        String firstSession = YwStatisticsUtils.sessionId;
        game.pause().stop();
        // Going to the background is expected to send a duration event of type 4 tagged with the
        // session that just ended.
        assertTrue(nextEvent("/ae/duration", "\"event_type\":4").contains(firstSession));
        game.restart().start().resume();
        assertNotEquals(firstSession, YwStatisticsUtils.sessionId);
    }

    @Test
    public void storedCrashIsSentOnNextStart() throws Exception {
        startServer("{}", "{}");
        attach();
        initStatistics();
        // The default handler is called directly with a marked exception instead of crashing a
        // thread. doApplication then acts as the next start and is expected to send the stored
        // crash as an elog event of type 1.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        JNIHelper.doApplication(app);
        assertTrue(nextEvent("/ae/elog", "boom").contains("\"event_type\":1"));
    }
}
