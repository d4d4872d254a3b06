/*
 * Models one tracked event and turns it into the JSON object sent for it. Each public constructor
 * sets eventType from its arguments: 3 for level events, 4 for the duration key, 1 for the crash
 * key and 2 for other custom events. Only the package-private no-argument constructor leaves it at
 * -1. Each constructor also records the creation time, and the value type where there is one.
 * toJsonData picks its field layout from eventType, and for custom events from the value type.
 */
package com.velsavex.statistics.model;

import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;
import com.velsavex.statistics.config.YwStatisticsConsts;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//  自定义埋点

public class CustomEventInfo {

    //  时间戳
    public long time;

    private String name;

    private String value;

    private int intValue = 0;

    private Map<String, Object> objValue;

    private String type;

    private String postURL;

    private String eventId;

    private int eventType;

    private int levelNum;

    private LevelStatus levelStatus;

    private long levelDuration;

    private String module;

    private AdType adType;

    private AdStatus adStatus;

    private AdEventParameter adEventParameter;

    /**
     * eventType -1 keeps toJsonData from adding event_value_type and event_type.
     */
    CustomEventInfo() {
        eventType = -1;
        time = System.currentTimeMillis();
    }

    /**
     * 关卡事件
     *
     * @param levelNum
     * @param levelStatus
     * @param levelDuration
     */
    public CustomEventInfo(int levelNum, LevelStatus levelStatus, long levelDuration) {
        // 3 marks a level event; toJsonData sends level_id and status, plus the duration for FAIL
        // or SUCCESS.
        eventType = 3;
        this.eventId = EventKey.getEventKey(levelNum, levelStatus);
        this.levelNum = levelNum;
        this.levelStatus = levelStatus;
        this.levelDuration = levelDuration;
        time = System.currentTimeMillis();
    }

    /**
     * 每个关卡的自定义标签（子模块）
     *
     * @param levelNum
     * @param levelStatus
     * @param levelDuration
     * @param module
     */
    public CustomEventInfo(int levelNum, LevelStatus levelStatus, long levelDuration, String module) {
        eventType = 3;
        this.eventId = EventKey.getEventKey(levelNum, levelStatus);
        this.levelNum = levelNum;
        this.levelStatus = levelStatus;
        this.levelDuration = levelDuration;
        this.module = module;
        time = System.currentTimeMillis();
    }

    /**
     * 自定义事件（开关）
     *
     * @param name
     */
    public CustomEventInfo(String name) {
        // Name-only events carry type "0" and no value, so toJsonData sends event_key, the type
        // code, event_type and time, and no event_value.
        eventType = 2;
        this.type = YwStatisticsConsts.VALUE_TYPE_NAME;
        this.eventId = EventKey.getEventKey(name);
        this.postURL = YwStatisticsConsts.EVENT_URL;
        this.name = name;
        time = System.currentTimeMillis();
    }

    /**
     * 自定义事件（累加）
     *
     * @param name
     * @param value
     */

    public CustomEventInfo(String name, int value) {
        // Only the exact duration key gives type 4; a null name throws NullPointerException here.
        if (name.equals(YwStatisticsConsts.EVENT_APP_DURATION_KEY)) {
            eventType = 4;
        } else {
            eventType = 2;
        }
        this.type = YwStatisticsConsts.VALUE_TYPE_INT_VALUE;
        this.eventId = EventKey.getEventKey(name, value);
        this.name = name;
        this.intValue = value;
        time = System.currentTimeMillis();
    }

    public CustomEventInfo(String name, String value) {
        eventType = 2;
        this.type = YwStatisticsConsts.VALUE_TYPE_STRING_VALUE;
        this.eventId = EventKey.getEventKey(name, value);
        this.name = name;
        this.value = value;
        time = System.currentTimeMillis();
    }

    public CustomEventInfo(String name, Map objValue) {
        // Only the exact crash key gives type 1, and objValue must then hold "error" and
        // "error_stack" for toJsonData.
        if (name.equals(YwStatisticsConsts.EVENT_APP_CRASH_KEY)) {
            eventType = 1;
        } else {
            eventType = 2;
        }
        this.type = YwStatisticsConsts.VALUE_TYPE_OBJ_VALUE;
        this.eventId = EventKey.getEventKey(name, objValue);
        this.name = name;
        this.objValue = objValue;
        time = System.currentTimeMillis();
    }

    /**
     * Builds the payload, and every successful result ends with the creation time. Example:
     * ("score", 5) has eventType 2 and type "int", and gives event_key "score", event_value "5",
     * event_value_type from getCodeByValueType("int"), event_type 2 and time.
     * ("sys_event_duration", 12) instead gives event_type 4, duration 12, the current session id
     * and time.
     */
    public JSONObject toJsonData() {
        try {

            JSONObject jsonData = new JSONObject();
            // The name test repeats the one in the constructor, so only the duration key reaches
            // this branch.
            if (eventType == 4 && name.equals(YwStatisticsConsts.EVENT_APP_DURATION_KEY)) {
                jsonData.put("event_type", eventType);//时间间隔事件
                jsonData.put("duration", intValue);
                jsonData.put("session_id", YwStatisticsUtils.sessionId);
            } else if (eventType == 1 && name.equals(YwStatisticsConsts.EVENT_APP_CRASH_KEY)) {
                jsonData.put("event_type", eventType);//崩溃事件
                // A missing error or error_stack entry makes toString throw NullPointerException,
                // which the JSONException handler does not catch.
                jsonData.put("error", objValue.get("error").toString());
                jsonData.put("error_stack", objValue.get("error_stack").toString());
            } else if (eventType == 3) {
                jsonData.put("event_type", eventType);//关卡事件
                jsonData.put("level_id", levelNum);//关卡Id
                jsonData.put("status", levelStatus.key);//状态
                // Other statuses send no duration.
                if (levelStatus == LevelStatus.FAIL || levelStatus == LevelStatus.SUCCESS) {//成功或者失败，记录关卡时间
                    jsonData.put("duration", levelDuration);
                }
                if (!YwStatisticsUtils.isNullOrEmpty(module)) {//模块事件
                    jsonData.put("module", module);
                }

            }
            else {
                if (!YwStatisticsUtils.isNullOrEmpty(name)) {//事件Id
                    jsonData.put("event_key", name);
                }
                // The constructors assign these same constant objects to type, so the reference
                // comparison picks the matching branch; a value field that doesn't belong to the
                // type is not sent.
                if (type == YwStatisticsConsts.VALUE_TYPE_INT_VALUE) {
                    jsonData.put("event_value", Integer.toString(intValue));
                } else if (type == YwStatisticsConsts.VALUE_TYPE_STRING_VALUE) {
                    jsonData.put("event_value", value);
                } else if (type == YwStatisticsConsts.VALUE_TYPE_OBJ_VALUE) {
                    // The map is sent as a nested JSON object, not as a string.
                    jsonData.put("event_value", new JSONObject(objValue));
                }
                if (eventType > -1) {
                    jsonData.put("event_value_type", YwStatisticsUtils.getCodeByValueType(this.type));
                    jsonData.put("event_type", eventType);
                }

            }
            jsonData.put("time", time);
            return jsonData;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
