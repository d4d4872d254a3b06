/*
 * Pairs each ad event's display message with its event key. The outer constants hold the messages,
 * and the nested key class holds one constant for each of them under the same field name.
 */
package com.velsavex.configs;

/**
 * Ad events sent to the game through IAdListeners.sendEvent: the message, and under key the event key.
 */
public class AdEventConfig {
    /**
     * Each message field has a twin in key whose value is the field name as a string, spelled
     * exactly the same way.
     */
    public static final String intersititial_video_request = "插屏视频请求";
    public static final String intersititial_show_error = "插屏展示失败";
    public static final String native_banner_show_success = "原生banner展示成功";
    public static final String banner_show_all = "banner展示";
    public static final String native_banner_show_error = "原生banner展示失败";
    public static final String video_reward = "激励视频奖励";
    public static final String video_not_ready = "激励视频未加载";

    /**
     * Callers reach the keys as AdEventConfig.key followed by the field name. This is the value
     * passed as the key argument of sendEvent.
     */
    public static class key {
        public static final String intersititial_video_request = "intersititial_video_request";
        public static final String intersititial_show_error = "intersititial_show_error";
        public static final String native_banner_show_success = "native_banner_show_success";
        public static final String banner_show_all = "banner_show_all";
        public static final String native_banner_show_error = "native_banner_show_error";
        public static final String video_reward = "video_reward";
        public static final String video_not_ready = "video_not_ready";
    }
}
