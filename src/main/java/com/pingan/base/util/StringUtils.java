/*
 * Null-tolerant string checks; isBlank also treats whitespace-only text as empty, using trim's
 * definition of whitespace.
 */
package com.pingan.base.util;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
