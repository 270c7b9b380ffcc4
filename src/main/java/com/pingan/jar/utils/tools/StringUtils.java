/*
 * Null-tolerant checks on text.
 */
package com.pingan.jar.utils.tools;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text does not count as empty here.
        return str == null || str.length() == 0;
    }

    /**
     * True when the text holds an emoji (a character outside the basic plane or in the symbol
     * blocks emoji use).
     */
    public static boolean haveEMOJI(String text) {
        if (text == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair is tested once as a whole. For "a" followed by
        // U+1F600, the second code point is above 0xFFFF, so it returns true. Any supplementary
        // character counts, whether or not it is an emoji.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
