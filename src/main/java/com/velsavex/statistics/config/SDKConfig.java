/*
 * Keeps the SDK's settings from the server's init reply and serves them to the rest of the SDK.
 * initServerConfig parses the reply. It stores each known switch and number from the system
 * section under its own DataStore key, and merges the decrypted user section into the cached user
 * config. The Is… and time getters read those keys back with fixed defaults, so they work before
 * any reply has arrived. getSystemConfig and getUserConfig read the stored JSON strings on first
 * use and keep the parsed object in a field for later calls.
 */
package com.velsavex.statistics.config;

import com.velsavex.statistics.store.DataStore;
import com.velsavex.statistics.utils.EncryptUtil;
import com.velsavex.statistics.utils.LogUtils;
import com.velsavex.statistics.utils.YwStatisticsUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//  App磁盘缓存配置管理
public class SDKConfig {

    private String TAG = SDKConfig.class.getSimpleName();
    // 磁盘配置对象
    private DataStore dataStore;
    // 服务器返回的结果
    private JSONObject configJson = null;
    // 系统配置
    private JSONObject systempConfigJson = null;
    // 用户配置
    private JSONObject userConfigJson = null;
    // 广告事件开关
    private boolean default_is_ad_event = true;
    // 关卡事件开关
    private boolean default_is_level_event = true;
    // 自定义事件开关
    private boolean default_is_custom_event = true;
    // 心跳事件开关
    private boolean default_is_heart_beat = true;
    // 会话持续默认秒数
    private int default_session_continue_secends = 30;
    // 广告事件打点默认时间间隔
    private int default_ad_even_time = 3000;

    // 自定义SDK事件是否入库
    private boolean default_is_custom_system_event = true;

    // 是否打开SDK内部log
    private boolean default_debug_log = false;

    //初始化配置文件操作
    public SDKConfig(DataStore dataStore) {
        // The DataStore is where the switches and numbers live; each getter reads through it, so
        // this instance keeps no copies of them.
        this.dataStore = dataStore;
    }

    //初始化服务端返回的配置参数
    public void initServerConfig(String returnStr) {
        LogUtils.d(TAG, "初始化服务器配置！");
        // A reply that isn't valid JSON is only logged, so nothing is stored and the getters keep
        // returning earlier stored values or their defaults.
        try {
            configJson = new JSONObject(returnStr);
            initLocationData(configJson);
        } catch (JSONException e) {
            LogUtils.d(TAG, "初始化SDK配置失败");
        }
    }

    /**
     * The method is private and only initServerConfig calls it, with configJson, so the reads from
     * configJson below read this same object.
     */
    private void initLocationData(JSONObject returnStr) {
        if (returnStr != null) {
            // Any exception, including one from decryption, ends the method at that point: keys
            // already written stay and the rest are skipped. Because the user section is handled
            // first, a failure there leaves the whole system section unsaved.
            try {
                Boolean isOpen = false;
                //初始化保存用户事件
                if (returnStr.has(SDKConfigKeys.YzUserConfigKey)) {
                    //用户配置为加密数据，解密后保存
                    saveUserConfig(EncryptUtil.aesDecrypt(configJson.getString(SDKConfigKeys.YzUserConfigKey)));
                }
                //初始化保存系统事件
                if (returnStr.has(SDKConfigKeys.YzSystempConfigKey)) {
                    // This local hides the field of the same name, so only the DataStore is
                    // updated here; getSystemConfig parses the stored copy while its field is
                    // still null.
                    JSONObject systempConfigJson = configJson.getJSONObject(SDKConfigKeys.YzSystempConfigKey);
                    // Each key is written only if present, so a reply that leaves a key out keeps
                    // whatever value was stored before rather than going back to the default.
                    if (systempConfigJson.has(SDKConfigKeys.YzIsAdEventConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzIsAdEventConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzIsAdEventConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzIsCustomEventConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzIsCustomEventConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzIsCustomEventConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzIsCustomSystemEventConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzIsCustomSystemEventConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzIsCustomSystemEventConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzIsHeartBeatEventConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzIsHeartBeatEventConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzIsHeartBeatEventConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzSessionContinueSecondsConfigKey)) {
                        // Read as a long and stored with putLong to match
                        // getSessionContinueSeconds, which reads it with getLong.
                        long session_seconds = systempConfigJson.getLong(SDKConfigKeys.YzSessionContinueSecondsConfigKey);
                        dataStore.putLong(SDKConfigKeys.YzSessionContinueSecondsConfigKey, session_seconds);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzLogDebugConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzLogDebugConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzLogDebugConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzIsLevelEventConfigKey)) {
                        isOpen = systempConfigJson.getBoolean(SDKConfigKeys.YzIsLevelEventConfigKey);
                        dataStore.putBoolean(SDKConfigKeys.YzIsLevelEventConfigKey, isOpen);
                    }
                    if (systempConfigJson.has(SDKConfigKeys.YzAdEvenTime)) {
                        // Stored with putInt because EventAdTime reads it back with getInt.
                        int poll = systempConfigJson.getInt(SDKConfigKeys.YzAdEvenTime);
                        dataStore.putInt(SDKConfigKeys.YzAdEvenTime, poll);
                    }
                    //入库
                    dataStore.putString(SDKConfigKeys.YzSystempConfigKey, systempConfigJson.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 会话持续秒数
     */
    public long getSessionContinueSeconds() {
        // With nothing stored this returns 30, the int default widened to long.
        return dataStore.getLong(SDKConfigKeys.YzSessionContinueSecondsConfigKey, default_session_continue_secends);
    }


    public JSONObject getSystemConfig() {
        // Once set, the cached object is returned without reading the DataStore again.
        if (systempConfigJson != null) {
            return systempConfigJson;
        }
        try {
            String jsonstr = dataStore.getString(SDKConfigKeys.YzSystempConfigKey, "");
            if (!YwStatisticsUtils.isNullOrEmpty(jsonstr)) {
                systempConfigJson = new JSONObject(jsonstr);
                return systempConfigJson;
            }
        } catch (JSONException e) {
        }
        // Reached when nothing is stored, the stored string is empty or it fails to parse; callers
        // then get null.
        LogUtils.d(TAG, "获取系统配置失败");
        return null;
    }

    /**
     * Reads "app_data" from the DataStore only while nothing is cached in memory. saveUserConfig
     * fills the cache and writes the DataStore, so a saved config is found again after a restart.
     */
    public JSONObject getUserConfig() {
        if (userConfigJson != null) {
            return userConfigJson;
        }
        try {
            String jsonstr = dataStore.getString(SDKConfigKeys.YzUserConfigKey, "");
            if (!YwStatisticsUtils.isNullOrEmpty(jsonstr)) {
                userConfigJson = new JSONObject(jsonstr);
                return userConfigJson;
            } else {
                // With nothing stored, getString returns the empty default and this branch returns
                // null without logging.
                return null;
            }
        } catch (JSONException e) {
        }
        // Reached only when the stored string fails to parse; the cache stays unset, so the next
        // call reads the DataStore again.
        return null;
    }

    /**
     * Merges a JSON string into the user config and writes the result under "app_data". The merge
     * checks only the field, not the DataStore, so unless getUserConfig has already loaded a
     * stored config, the first save replaces it. Example: cached {"a":"1","b":"2"} plus
     * {"b":"","c":"3"} gives {"a":"1","b":"2","c":"3"}.
     */
    public void saveUserConfig(String str) {
        try {
            // A string that isn't valid JSON throws here, before any change, so neither the cache
            // nor the DataStore is touched.
            JSONObject saveStr = new JSONObject(str);
            if (userConfigJson != null) {
                //更新配置
                Iterator<String> iterator = saveStr.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Keys with an empty value are skipped, so an empty value never clears an
                    // existing one.
                    if (!YwStatisticsUtils.isNullOrEmpty(saveStr.getString(key))) {
                        userConfigJson.put(key, saveStr.get(key));
                    }
                }
                LogUtils.d(TAG, "覆盖用户本地广告配置");
            } else {
                //保存
                userConfigJson = saveStr;
                LogUtils.d(TAG, "保存用户本地广告配置");
            }
            // Written after both branches, so after a successful save the DataStore holds the same
            // config as the field.
            dataStore.putString(SDKConfigKeys.YzUserConfigKey, userConfigJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //是否打开自定义事件,默认打开
    public boolean IsEventCustom() {
        // Like the other switches, this returns the default until initServerConfig has stored a
        // value for the key; from then on the stored value wins for as long as the DataStore keeps
        // it.
        return dataStore.getBoolean(SDKConfigKeys.YzIsCustomEventConfigKey, default_is_custom_event);
    }

    //是否打开广告事件统计,默认打开
    public boolean IsEventAd() {
        return dataStore.getBoolean(SDKConfigKeys.YzIsAdEventConfigKey, default_is_ad_event);
    }

    //是否打开关卡事件统计,默认打开
    public boolean IsEventLevel() {
        return dataStore.getBoolean(SDKConfigKeys.YzIsLevelEventConfigKey, default_is_level_event);
    }

    //是否打开心跳监测,默认打开
    public boolean IsEventHeartBeat() {
        return dataStore.getBoolean(SDKConfigKeys.YzIsHeartBeatEventConfigKey, default_is_heart_beat);
    }

    //广告事件打点间隔时间
    public int EventAdTime() {
        // With no stored value this returns 3000.
        return dataStore.getInt(SDKConfigKeys.YzAdEvenTime, default_ad_even_time);
    }

    //是否打开自定义系统事件
    public boolean IsSystemEventCustom() {
        return dataStore.getBoolean(SDKConfigKeys.YzIsCustomSystemEventConfigKey, default_is_custom_system_event);
    }

    //是否打开debug log
    public boolean IsDebugLog() {
        // Defaults to false, unlike the event switches, which default to true.
        return dataStore.getBoolean(SDKConfigKeys.YzLogDebugConfigKey, default_debug_log);
    }
}
