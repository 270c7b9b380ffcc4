/*
 * Static checks that match input against precompiled patterns; null input always gives false.
 */
package com.pingan.base.util;

import java.util.regex.Pattern;

/**
 * Pattern checks.
 */
public class RegexUtils {

    /**
     * Year prefix 18, 19, 2x or 3x; month 01-12; day 01-31, matched independently of the month;
     * the last character is a digit, X or x.
     */
    private static final Pattern ID_CARD18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$");

    /**
     * True for an absolute URL such as "http://host/path" (as opposed to a local file path).
     */
    public static boolean isURL(CharSequence input) {
        return input != null && URL.matcher(input).matches();
    }

    /**
     * True for an 18-character mainland ID card number: area, birth date, sequence and a check
     * character (digit or X), as utilcode's RegexUtils.isIDCard18 checks it.
     */
    public static boolean isIDCard18(CharSequence input) {
        return input != null && ID_CARD18.matcher(input).matches();
    }
}
