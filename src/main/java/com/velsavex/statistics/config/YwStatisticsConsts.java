/*
 * Shared constants for the statistics SDK: login and report hosts, relative endpoint paths,
 * storage keys, event-type tags and login modes. Several strings here must stay equal to values
 * written elsewhere, such as the type strings set in EventName and CustomEventInfo and the keys
 * CustomEventInfo's constructors compare names against.
 */
package com.velsavex.statistics.config;

//  常量定义
public class YwStatisticsConsts {

    //  log tag
    public static final String LOG_TAG = "YzStatisticsSDK";

    //  渠道
    public static final String YANG_DOMAIN_NAME = "http://a.game-channel.example/";

    //  默认域名
    public static final String DEFAULT_LOGIN_DOMAIN_NAME = "http://apps.report-sdk.example/";
    /**
     * Login and report hosts are defined in pairs: the default pair here and a second pair below.
     */
    public static final String DEFAULT_REPORT_DOMAIN_NAME = "http://report.report-sdk.example/";

    //黄页海外域名
    public static final String HY_LOGIN_DOMAIN_NAME = "http://hya.report-sdk.example/";
    public static final String HY_REPORT_DOMAIN_NAME = "http://hyr.report-sdk.example/";

    //  使用时长有效时间
    public static long USE_AGE_VALIDA_TIME = 90 * 1000;

    //  1.登录
    public static final String LOGIN_URL = "as/login/v3";

    //  2.事件
    public static final String EVENT_URL = "ae/v2/event";

    //  3.duration
    public static final String EVENT_DURATION_URL = "ae/duration";

    //  4.level
    public static final String EVENT_LEVEL_URL = "ae/glevel";
    /**
     * Equal to the type string EventName sets for level events, so the two must change together.
     */
    public static final String EVENT_LEVEL = "eventLevel";

    //  5.ad
    public static final String EVENT_AD_URL = "ae/ad";
    /**
     * Equal to the type EventName sets for ad events built without a parameter object.
     */
    public static final String EVENT_AD = "eventAd";
    /**
     * Equal to the type EventName sets for ad events built with an AdEventParameter.
     */
    public static final String EVENT_AD_OBJ_VALUE = "eventAdWithObjValue";

    //  6.crash log
    public static final String EVENT_CRASH_URL = "ae/elog";


    //  上报GAID的接口
    public static final String REPORT_GAID_URL = "ae/rdid";

    //  SDK生成监测APP首次启动与APP退出的时间差的key
    public static final String APP_RUN_TIME_KEY = "yzAppRunTime";

    //  本地存储的客户端GAID
    public static final String APP_GAID_PARAMETER_KEY = "yzGaidParameterKey";

    //  判断是否上报过GAID
    public static final String IS_REPORT_GAID_KEY = "yzGaidReportKey";

    //  本地存储的客户端IMEI
    public static final String APP_IMEI_PARAMETER_KEY = "yzImeiParameterKey";

    //  系统 oaid
    public static final String APP_OAID_PARAMETER_KEY = "yzOaidParameterKey";

    //  保存SDK初始化接口返回结果的key
    public static final String SERVER_INIT_KEY = "yzServerInit";

    //  json key
    public static final String VALUE_TYPE_NAME = "0";
    /**
     * These value-type tags are the strings EventName and CustomEventInfo keep in their type
     * field, and CustomEventInfo compares against these constants directly when building JSON.
     * VALUE_TYPE_NAME above also equals EventName's default type.
     */
    public static final String VALUE_TYPE_INT_VALUE = "int";
    public static final String VALUE_TYPE_OBJ_VALUE = "json";
    public static final String VALUE_TYPE_STRING_VALUE = "string";

    //  存储路径 log
    public static final String SDCARD_STORAGE_PATH_LOG = "";

    //  服务商后台注册
    public static final String YZ_USER_REGISTER_DATE = "YzRegisterDate";

    //  系统生成推广Id
    public static final String YZ_REFERENCE_ID = "YzReferenceId";

    //  无网络条件下生成本地唯一ID
    public static final String YZ_ANDROID_LOCAL_UUID = "YzAndroidLocalUUID";

    public static final String INSTALL_PREFERENCE = "yzReporInstallPreferences";

    public static final String APP_SESSION_ID_KEY = "yzReporAppSessionIdKey";

    public static final String APP_DATA_CACHE_KEY = "yzReporAppSessionIdKey";

    public static final String FIRST_LAUNCH_TIME_KEY = "yzReporFirstLaunchTimeKey";

    public static final String APP_EXIT_TIME_KEY = "yzReporAppExitTimeKey";

    // 框架崩溃事件入库key
    public static final String EVENT_APP_CRASH_KEY = "sys_event_crash";

    // APP时间差事件key
    public static final String EVENT_APP_DURATION_KEY = "sys_event_duration";

    // 系统事件key
    public static final String EVENT_SYSTEM_KEY = "sysytemKey";

    /**
     * Login modes are plain int codes rather than an enum, so callers pass and compare the
     * numbers.
     */
    public static final int LOGIN_INITIAL = 0; // 初始化登录
    public static final int LOGIN_OFFICIAL = 1; // 正常登录

}
