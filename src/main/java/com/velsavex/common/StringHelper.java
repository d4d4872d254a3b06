/*
 * Emptiness checks that accept null.
 */
package com.velsavex.common;

public class StringHelper {
    // null 或空字符串
    public static boolean isEmpty(String str) {
        // A string of spaces has a length above zero, so it does not count as empty.
        return str == null || str.length() == 0;
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }
}
