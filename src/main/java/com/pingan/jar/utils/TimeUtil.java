/*
 * Formats the current time with a caller-given pattern through one shared instance.
 */
package com.pingan.jar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the current time.
 */
public class TimeUtil {

    private static final TimeUtil INSTANCE = new TimeUtil();

    public static TimeUtil getInstance() {
        return INSTANCE;
    }

    public String getCurrentDate(String pattern) {
        // A new SimpleDateFormat per call, since instances are not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
