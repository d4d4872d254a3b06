package com.velsavex.statistics.model;

import com.velsavex.statistics.config.LevelStatus;

import java.util.Map;

/**
 * The id of an event: its name, or its name with the value it carries.
 */
public class EventKey {
    public static String getEventKey(int levelNum, LevelStatus levelStatus) {
        // Example: level 3 with SUCCESS gives "level_3_2".
        return "level_" + levelNum + "_" + levelStatus.key;
    }

    public static String getEventKey(String name) {
        return name;
    }

    public static String getEventKey(String name, int value) {
        return name + "_" + value;
    }

    public static String getEventKey(String name, String value) {
        return name + "_" + value;
    }

    public static String getEventKey(String name, Map value) {
        // The map part is the map's toString, so the key follows its entry order.
        return name + "_" + value;
    }
}
