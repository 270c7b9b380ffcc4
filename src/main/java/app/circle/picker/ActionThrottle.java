/*
 * Decides whether an action should be suppressed, using four independent slots that each keep a
 * timestamp and a key in UserPrefs. The primary, secondary and quaternary checks write the current
 * key and time into their own slot whenever they pass, so a passing check also opens the next
 * window. The tertiary check only reads, so a caller must call recordTertiary itself to start that
 * slot's window.
 */
package app.circle.picker;

import org.joda.time.DateTime;

import app.preferences.UserPrefs;

/**
 * 动作节流工具类：基于本地持久化的时间与标识记录，
 * 距上次记录不足 10 秒，或标识相同且不足 5 分钟时返回 true。
 */
public class ActionThrottle {

    public static boolean isThrottledPrimary(String key) {
        long now = new DateTime().getMillis();
        // With no stored time the default 0 makes now - last very large, so the first call in a
        // slot always passes. If the clock is set back, the difference is negative and stays under
        // 10000 until the clock catches up.
        long last = UserPrefs.getLong("V4U024", 0L);
        if (now - last < 10000) {
            return true;
        }
        String lastKey = UserPrefs.getString("V4U025", "");
        // Example: the record is at t=0 and the key is the same at t=60000, so 60000 < 300000 and
        // the call is throttled. A different key at t=60000 is recorded and returns false.
        if (lastKey.equals(key) && now - last < 300000) {
            return true;
        }
        // The slot is written only on a pass, so blocked calls never extend the window.
        recordPrimary(key, now);
        return false;
    }

    public static boolean isThrottledSecondary(String key) {
        long now = new DateTime().getMillis();
        long last = UserPrefs.getLong("V4U026", 0L);
        if (now - last < 10000) {
            return true;
        }
        String lastKey = UserPrefs.getString("V4U027", "");
        if (lastKey.equals(key) && now - last < 300000) {
            return true;
        }
        recordSecondary(key, now);
        return false;
    }

    // 仅检查，不写入记录
    public static boolean isThrottledTertiary(String key) {
        long now = new DateTime().getMillis();
        long last = UserPrefs.getLong("V4U020", 0L);
        if (now - last < 10000) {
            return true;
        }
        String lastKey = UserPrefs.getString("V4U021", "");
        return lastKey.equals(key) && now - last < 300000;
    }

    public static boolean isThrottledQuaternary(String key) {
        long now = new DateTime().getMillis();
        long last = UserPrefs.getLong("V4U022", 0L);
        if (now - last < 10000) {
            return true;
        }
        String lastKey = UserPrefs.getString("V4U023", "");
        if (lastKey.equals(key) && now - last < 300000) {
            return true;
        }
        recordQuaternary(key, now);
        return false;
    }

    /**
     * This is the only writer for the tertiary slot and is the counterpart of isThrottledTertiary.
     */
    public static void recordTertiary(String key, long now) {
        UserPrefs.putLong("V4U020", now);
        UserPrefs.putString("V4U021", key);
    }

    public static void recordPrimary(String key, long now) {
        UserPrefs.putLong("V4U024", now);
        UserPrefs.putString("V4U025", key);
    }

    public static void recordSecondary(String key, long now) {
        UserPrefs.putLong("V4U026", now);
        UserPrefs.putString("V4U027", key);
    }

    public static void recordQuaternary(String key, long now) {
        UserPrefs.putLong("V4U022", now);
        UserPrefs.putString("V4U023", key);
    }

}
