package com.velsavex.statistics.config;

//SDK配置文件key值对照
public class SDKConfigKeys {
    //sdk保存的数据
    public static String YzSystempConfigKey = "sys_data";
    //用户事件保存的数据
    public static String YzUserConfigKey = "app_data";
    //是否打开广告事件
    public static String YzIsAdEventConfigKey = "is_ad_event";
    //是否打开关卡事件统计
    public static String YzIsLevelEventConfigKey = "is_level_event";
    //是否打开自定义事件
    public static String YzIsCustomEventConfigKey = "is_custom_event";
    //是否打开心跳监测
    public static String YzIsHeartBeatEventConfigKey = "is_heart_beat_event";
    //是否打开debug输出log
    public static String YzLogDebugConfigKey = "debug_log";
    //广告事件打点间隔时间
    public static String YzAdEvenTime = "ad_event_time";
    //会话时间间隔
    public static String YzSessionContinueSecondsConfigKey = "session_continue_seconds";
    //是否自定义系统事件
    public static String YzIsCustomSystemEventConfigKey = "is_sys_event";
}
