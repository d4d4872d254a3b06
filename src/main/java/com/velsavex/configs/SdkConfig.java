package com.velsavex.configs;

import java.util.List;

/**
 * The local config (Configs.json with the channel defaults), mapped by Gson.
 */
public class SdkConfig {
    /**
     * Gson maps by field name, so these must match the JSON keys exactly. An absent key leaves its
     * field null.
     */
    public String adName;
    public String channel;
    public String version;
    public String yw_app_id;
    public String engineType;
    public String ad_class_path;
    public List<PayConfig> payConfig;
    public List<PushConfig> pushConfig;
    public List<StatisticsConfig> statisticsConfig;
    public List<ShareConfig> shareConfig;
}
