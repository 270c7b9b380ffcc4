/*
 * Builds, once and on first use, an ordered map from emoji drawable ids to their text tags,
 * looking up drawables named emoji001, emoji002 and so on by reflection. Lookups by id, lookups by
 * tag and the picker pages all read that map. A page is a slice of PAGE_SIZE ids in map order.
 */
package app.comment.util;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emoji of the comment box, as drawables: the seven picker pages and the text tag ("[emoji001]")
 * each drawable is written as. Only emoji whose drawable the app holds are offered.
 */
public class EmojiUtils {

    /** Emoji per picker page. */
    private static final int PAGE_SIZE = 20;

    /** Drawable id to text tag, in picker order. */
    private static Map<Integer, String> emojis;

    /**
     * synchronized, so two threads cannot both build the map on first use; every later call
     * returns the same map.
     */
    private static synchronized Map<Integer, String> emojis() {
        if (emojis == null) {
            emojis = new LinkedHashMap<Integer, String>();
            // SmileUtils.getEmojiCount() gives the highest number tried; a count of 0 leaves the
            // map empty, and then every page is empty.
            for (int i = 1; i <= SmileUtils.getEmojiCount(); i++) {
                // %03d pads to three digits: 7 gives "emoji007" and 120 gives "emoji120".
                String name = String.format("emoji%03d", i);
                try {
                    // Reads the static int field of that name on R.drawable; when there is no such
                    // field the exception is caught below and that number is skipped.
                    int resId = R.drawable.class.getField(name).getInt(null);
                    emojis.put(resId, "[" + name + "]");
                } catch (Exception e) {
                    // no drawable for this emoji: it is not offered
                }
            }
        }
        return emojis;
    }

    public static String getEmojiText(int resId) {
        // Null for an id that is not an offered emoji.
        return emojis().get(resId);
    }

    public static boolean isEmojiTag(String tag) {
        // containsValue walks every entry, so each call takes time in proportion to the number of
        // emoji.
        return tag != null && emojis().containsValue(tag);
    }

    /** Page n (0-based) of the picker; empty when there are fewer emoji. */
    public static List<Integer> getEmojiPage(int page) {
        // The page is a new list, so callers may change it without touching the map.
        List<Integer> ids = new ArrayList<Integer>(emojis().keySet());
        // page must not be negative, since a negative start gets past the check below and makes
        // subList throw. With 45 emoji, page 2 starts at 40 and returns 5 ids, and page 3 starts
        // at 60 and returns an empty list.
        int from = page * PAGE_SIZE;
        if (from >= ids.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<Integer>(ids.subList(from, Math.min(from + PAGE_SIZE, ids.size())));
    }

    public static List<Integer> getEmojiPage1() {
        return getEmojiPage(0);
    }

    public static List<Integer> getEmojiPage2() {
        return getEmojiPage(1);
    }

    public static List<Integer> getEmojiPage3() {
        return getEmojiPage(2);
    }

    public static List<Integer> getEmojiPage4() {
        return getEmojiPage(3);
    }

    public static List<Integer> getEmojiPage5() {
        return getEmojiPage(4);
    }

    public static List<Integer> getEmojiPage6() {
        return getEmojiPage(5);
    }

    public static List<Integer> getEmojiPage7() {
        return getEmojiPage(6);
    }
}
