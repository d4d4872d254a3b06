/*
 * Holds the arguments of one event call together with a type string that tells which kind of event
 * it is; the getters expose them and nothing is derived. The type strings match constants in
 * YwStatisticsConsts: "eventLevel", "eventAd" and "eventAdWithObjValue" for event kinds, and
 * "string", "json" and "int" for value types.
 */
package com.velsavex.statistics.model;

import com.velsavex.statistics.config.AdStatus;
import com.velsavex.statistics.config.AdType;
import com.velsavex.statistics.config.LevelStatus;

import java.util.Map;

public class EventName {

    /**
     * The default "0" is kept by the name-only constructor and equals VALUE_TYPE_NAME.
     */
    private String type = "0";
    private String name;
    private String value;
    private int intValue = 0;
    private Map objValue;
    private AdType adType;
    private AdStatus adStatus;
    private AdEventParameter adEventParameter;

    private long level_duration;
    private LevelStatus levelStatus;
    private int levelNum;

    /**
     * level_duration stays 0 when no duration is given.
     */
    public EventName(int levelNum, LevelStatus levelStatus) {
        this.type = "eventLevel";
        this.levelNum = levelNum;
        this.levelStatus = levelStatus;
    }

    public EventName(int levelNum, LevelStatus levelStatus, long level_duration) {
        this.type = "eventLevel";
        this.levelNum = levelNum;
        this.levelStatus = levelStatus;
        this.level_duration = level_duration;
    }

    public EventName(AdType adType, AdStatus adStatus) {
        this.type = "eventAd";
        this.adType = adType;
        this.adStatus = adStatus;
    }

    /**
     * Passing a parameter object changes the type to "eventAdWithObjValue", so readers can tell
     * the two ad forms apart.
     */
    public EventName(AdType adType, AdStatus adStatus, AdEventParameter adEventParameter) {
        this.type = "eventAdWithObjValue";
        this.adType = adType;
        this.adStatus = adStatus;
        this.adEventParameter = adEventParameter;
    }

    public EventName(String name) {
        this.name = name;
    }

    public EventName(String name, String value) {
        this.type = "string";
        this.name = name;
        this.value = value;
    }

    public EventName(String name, Map objValue) {
        this.type = "json";
        this.name = name;
        this.objValue = objValue;
    }

    public EventName(String name, int value) {
        this.type = "int";
        this.name = name;
        this.intValue = value;
    }

    /**
     * The caller supplies the type string unchecked, while every other constructor sets a fixed
     * one or keeps the default.
     */
    public EventName(String name, String type, int value) {
        this.type = type;
        this.name = name;
        this.intValue = value;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getIntValue() {
        return intValue;
    }

    public Map getObjValue() {
        return objValue;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public long getLevelDuration() {
        return level_duration;
    }

    public LevelStatus getLevelStatus() {
        return levelStatus;
    }

    public AdEventParameter getAdEventParameter() {
        return adEventParameter;
    }
}
