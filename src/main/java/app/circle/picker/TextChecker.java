/*
 * Two blank-text tests for reply text.
 */
package app.circle.picker;

/**
 * Checks the text of a reply before it is sent: text without anything to read is refused.
 */
public class TextChecker {

    /**
     * True for null, empty or blank text (spaces and line breaks only).
     */
    public static boolean isInvalid(String text) {
        // trim() only strips characters up to U+0020, so a text made of one U+3000 space is not
        // invalid here.
        return text == null || text.trim().length() == 0;
    }

    /**
     * True when the text holds nothing but white space, counting the full-width space U+3000 of
     * Chinese input methods as white space too.
     */
    public static boolean containsInvalidText(String text) {
        // Unlike isInvalid, this treats U+3000 as blank too: a U+3000 space followed by a line
        // break gives true.
        return text == null || text.replaceAll("[\\s\\u3000]", "").length() == 0;
    }
}
