/*
 * Looks up a class by name without letting lookup errors escape.
 */
package com.velsavex.statistics;

public class Reflection {
    // 类不存在时返回 null
    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }
}
