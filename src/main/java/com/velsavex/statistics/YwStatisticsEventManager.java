/*
 * Turns each event call into a JSON body and posts it to the report server. Each public method
 * first passes the event to hold, which queues it while YwStatisticsConfigure is not initialised.
 * It then checks the SDKConfig switch for that kind of event and calls send. send merges the
 * common statistics parameters with the event, builds the URL from the report domain and a path
 * per kind, and queues the POST on a single-thread executor, so posts leave one at a time in call
 * order. A failed post stays in waiting until appExit posts it again, and level start times are
 * kept in memory so a later SUCCESS or FAIL can carry a duration.
 */
package com.velsavex.statistics;

import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;
import com.velsavex.statistics.config.SDKConfig;
import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.model.AdEventParameter;
import com.velsavex.statistics.model.CustomEventInfo;
import com.velsavex.statistics.model.EventAdInfo;
import com.velsavex.statistics.model.EventName;
import com.velsavex.statistics.utils.HttpUtils;
import com.velsavex.statistics.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends events to the statistics server, one at a time on one background thread, while the
 * server's switch for their kind is on. Calls made before YwStatisticsConfigure.init are held and
 * sent after it; a send that fails waits for appExit.
 */
public class YwStatisticsEventManager {
    private static final String TAG = "YwStatisticsEventManager";

    /**
     * One worker thread means posts and appExit retries never overlap, and the blocking
     * HttpUtils.post never runs on the caller's thread.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Filled only while init has not run, guarded by its own lock, and drained by sendHeldEvents.
     */
    private static final List<EventName> heldEvents = new ArrayList<>();
    /**
     * Each entry is the URL and body of a post that threw; locked because the worker thread adds
     * to it while appExit drains it.
     */
    private static final List<String[]> waiting = new ArrayList<>();
    /**
     * Maps a level number to the millisecond time of its START; a second START for the same level
     * overwrites the first.
     */
    private static final Map<Integer, Long> levelStartTimes = new HashMap<>();

    // SDK 内部事件
    public static void eventWithName(String eventName) {
        if (hold(new EventName(eventName, YwStatisticsConsts.EVENT_SYSTEM_KEY, 0))) return;
        // System events have their own switch, separate from the game's custom-event switch used
        // below.
        if (config().IsSystemEventCustom()) {
            send(YwStatisticsConsts.EVENT_URL, new CustomEventInfo(eventName).toJsonData());
        }
    }

    // 游戏自定义事件
    public static void eventGameWithName(String eventName) {
        if (hold(new EventName(eventName))) return;
        if (config().IsEventCustom()) {
            send(YwStatisticsConsts.EVENT_URL, new CustomEventInfo(eventName).toJsonData());
        }
    }

    public static void eventWithNameAndValue(String eventName, String value) {
        if (hold(new EventName(eventName, value))) return;
        if (config().IsEventCustom()) {
            send(YwStatisticsConsts.EVENT_URL, new CustomEventInfo(eventName, value).toJsonData());
        }
    }

    public static void eventWithNameAndValue(String eventName, int value) {
        if (hold(new EventName(eventName, value))) return;
        if (config().IsEventCustom()) {
            send(YwStatisticsConsts.EVENT_URL, new CustomEventInfo(eventName, value).toJsonData());
        }
    }

    /**
     * The stored crash (EVENT_APP_CRASH_KEY) goes to the crash path whatever the switches say.
     */
    public static void eventWithNameAndValue(String eventName, Map map) {
        if (hold(new EventName(eventName, map))) return;
        if (YwStatisticsConsts.EVENT_APP_CRASH_KEY.equals(eventName)) {
            send(YwStatisticsConsts.EVENT_CRASH_URL, new CustomEventInfo(eventName, map).toJsonData());
        } else if (config().IsEventCustom()) {
            send(YwStatisticsConsts.EVENT_URL, new CustomEventInfo(eventName, map).toJsonData());
        }
    }

    public static void eventAd(AdType adType, AdStatus adStatus) {
        if (hold(new EventName(adType, adStatus))) return;
        if (config().IsEventAd()) {
            send(YwStatisticsConsts.EVENT_AD_URL, new EventAdInfo(adType, adStatus).toJsonData());
        }
    }

    public static void eventAdWithObj(AdType adType, AdStatus adStatus, AdEventParameter adEventParameter) {
        if (hold(new EventName(adType, adStatus, adEventParameter))) return;
        if (config().IsEventAd()) {
            send(YwStatisticsConsts.EVENT_AD_URL, new EventAdInfo(adType, adStatus, adEventParameter).toJsonData());
        }
    }

    public static void eventLevel(int level, LevelStatus levelStatus) {
        // sendHeldEvents replays level events through this overload, so a held level event is sent
        // without its level name.
        eventLevel(level, levelStatus, null);
    }

    /**
     * A level's duration is the seconds since its START; a level never started has 0.
     */
    public static void eventLevel(int level, LevelStatus levelStatus, String levelName) {
        if (hold(new EventName(level, levelStatus))) return;
        // For example, a START at 10000 ms and a SUCCESS at 73500 ms give (73500 - 10000) / 1000 =
        // 63 seconds, with integer division dropping the fraction; the SUCCESS also removes the
        // entry, so a second SUCCESS gets 0.
        long duration = 0;
        // The timing runs before the switch check, so start times are recorded even while level
        // events are not being sent.
        synchronized (levelStartTimes) {
            if (levelStatus == LevelStatus.START) {
                levelStartTimes.put(level, System.currentTimeMillis());
            } else if (levelStartTimes.containsKey(level)) {
                // remove returns the stored start and clears it in one step; the containsKey check
                // keeps it from returning null, which would fail on unboxing.
                duration = (System.currentTimeMillis() - levelStartTimes.remove(level)) / 1000;
            }
        }
        if (config().IsEventLevel()) {
            send(YwStatisticsConsts.EVENT_LEVEL_URL, new CustomEventInfo(level, levelStatus, duration, levelName).toJsonData());
        }
    }

    // 使用时长事件，由 YwAppUseDurationManager 发出
    static void eventDuration(int seconds) {
        // There is no hold and no switch check, so the duration is posted whenever this is called.
        send(YwStatisticsConsts.EVENT_DURATION_URL, new CustomEventInfo(YwStatisticsConsts.EVENT_APP_DURATION_KEY, seconds).toJsonData());
    }

    /**
     * The app went to the background: sends again what failed to send.
     */
    public static void appExit() {
        // This runs on the sender thread, so the retries queue behind posts already waiting and
        // never overlap them.
        sender.execute(() -> {
            List<String[]> again;
            synchronized (waiting) {
                // The list is copied and cleared first because a post that fails again adds its
                // pair back to waiting. Iterating the live list while that happens would break,
                // while the copy leaves the new pair for the next appExit.
                again = new ArrayList<>(waiting);
                waiting.clear();
            }
            for (String[] request : again) {
                post(request[0], request[1]);
            }
        });
    }

    /**
     * YwStatisticsConfigure.init calls this after isInit turns true, so each replayed call passes
     * hold and goes through the usual switch checks, in the order the events were held.
     */
    static void sendHeldEvents() {
        List<EventName> held;
        synchronized (heldEvents) {
            held = new ArrayList<>(heldEvents);
            heldEvents.clear();
        }
        for (EventName event : held) {
            switch (event.getType()) {
                case YwStatisticsConsts.EVENT_LEVEL:
                    eventLevel(event.getLevelNum(), event.getLevelStatus());
                    break;
                case YwStatisticsConsts.EVENT_AD:
                    eventAd(event.getAdType(), event.getAdStatus());
                    break;
                case YwStatisticsConsts.EVENT_AD_OBJ_VALUE:
                    eventAdWithObj(event.getAdType(), event.getAdStatus(), event.getAdEventParameter());
                    break;
                case YwStatisticsConsts.EVENT_SYSTEM_KEY:
                    eventWithName(event.getName());
                    break;
                case YwStatisticsConsts.VALUE_TYPE_STRING_VALUE:
                    eventWithNameAndValue(event.getName(), event.getValue());
                    break;
                case YwStatisticsConsts.VALUE_TYPE_INT_VALUE:
                    eventWithNameAndValue(event.getName(), event.getIntValue());
                    break;
                case YwStatisticsConsts.VALUE_TYPE_OBJ_VALUE:
                    eventWithNameAndValue(event.getName(), event.getObjValue());
                    break;
                // Any other type is replayed as a game custom event without a value.
                default:
                    eventGameWithName(event.getName());
                    break;
            }
        }
    }

    /**
     * The isInit check and the add share one lock with the drain in sendHeldEvents. Since
     * sdkConfig is set before that drain, any event added here is added before the drain's copy
     * and is not left behind. It returns true when the event was queued, telling the caller to
     * stop.
     */
    private static boolean hold(EventName event) {
        synchronized (heldEvents) {
            if (YwStatisticsConfigure.isInit()) {
                return false;
            }
            heldEvents.add(event);
            return true;
        }
    }

    private static SDKConfig config() {
        return YwStatisticsConfigure.getSDKConfig();
    }

    /**
     * The body is built on the caller's thread, so its common parameters are taken at call time
     * and only the network post is queued. Any exception while building drops the event with a
     * debug log, and nothing is retried.
     */
    private static void send(final String path, JSONObject event) {
        try {
            JSONObject body = new JSONObject(YwAnalyticsManager.getStatisticsParams(YwStatisticsConfigure.getContext()));
            body.put("event", event);
            // The URL is the report domain and the path joined with no separator added.
            final String url = YwStatisticsConfigure.getReportDomain() + path;
            final String text = body.toString();
            sender.execute(() -> post(url, text));
        } catch (Exception e) {
            LogUtils.d(TAG, "event not sent: " + e);
        }
    }

    /**
     * Runs on the sender thread. Any exception, including HttpCodeException for an answer outside
     * 2xx, puts the URL and body in waiting, and a successful answer's body is ignored.
     */
    private static void post(String url, String body) {
        try {
            HttpUtils.post(url, "application/json", body);
            LogUtils.d(TAG, "sent " + url + " " + body);
        } catch (Exception e) {
            LogUtils.d(TAG, "send failed, waiting: " + url + " " + e);
            synchronized (waiting) {
                waiting.add(new String[]{url, body});
            }
        }
    }
}
