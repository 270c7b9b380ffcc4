package com.pingan.base.util;

import java.util.regex.Pattern;

/**
 * Pattern checks.
 */
public class RegexUtils {

    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$");

    /**
     * True for an absolute URL such as "http://host/path" (as opposed to a local file path).
     */
    public static boolean isURL(CharSequence input) {
        return input != null && URL.matcher(input).matches();
    }
}
