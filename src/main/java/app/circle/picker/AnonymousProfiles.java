/*
 * Gives each uid a random avatar drawable and a nickname made of two string resources joined
 * together. The result is cached in a static map, so later calls with the same uid return the same
 * object for as long as the process lives. Nothing is persisted, so a new process draws a new
 * profile for the same uid.
 */
package app.circle.picker;

import android.content.Context;

import com.sylefen.manager_dhcx.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AnonymousProfiles {

    /**
     * There are 13 entries, and the avatar index is drawn uniformly from 0 to 12.
     */
    public static int[] avatarIds = new int[] {
            R.drawable.tx5, R.drawable.tx6, R.drawable.tx7, R.drawable.tx8,
            R.drawable.tx9, R.drawable.tx10, R.drawable.tx11, R.drawable.tx12,
            R.drawable.tx13, R.drawable.tx14, R.drawable.tx15, R.drawable.tx16,
            R.drawable.tx17
    };

    /**
     * This cache is keyed by uid. HashMap accepts a null key, so a null uid gets one shared entry.
     */
    public static Map<String, AnonymousProfile> profiles = new HashMap<>();

    /**
     * There are 24 first parts and 36 second parts, which gives 864 possible nicknames, so
     * different uids can end up with the same nickname.
     */
    public static int[] nameFirstParts = new int[] {
            R.string.anonymous_utils_001, R.string.anonymous_utils_002, R.string.anonymous_utils_003,
            R.string.anonymous_utils_004, R.string.anonymous_utils_005, R.string.anonymous_utils_006,
            R.string.anonymous_utils_007, R.string.anonymous_utils_008, R.string.anonymous_utils_009,
            R.string.anonymous_utils_010, R.string.anonymous_utils_011, R.string.anonymous_utils_012,
            R.string.anonymous_utils_013, R.string.anonymous_utils_014, R.string.anonymous_utils_015,
            R.string.anonymous_utils_016, R.string.anonymous_utils_017, R.string.anonymous_utils_018,
            R.string.anonymous_utils_019, R.string.anonymous_utils_020, R.string.anonymous_utils_021,
            R.string.anonymous_utils_022, R.string.anonymous_utils_023, R.string.anonymous_utils_024
    };

    public static int[] nameSecondParts = new int[] {
            R.string.anonymous_utils_025, R.string.anonymous_utils_026, R.string.anonymous_utils_027,
            R.string.anonymous_utils_028, R.string.anonymous_utils_029, R.string.anonymous_utils_030,
            R.string.anonymous_utils_031, R.string.anonymous_utils_032, R.string.anonymous_utils_033,
            R.string.anonymous_utils_034, R.string.anonymous_utils_035, R.string.anonymous_utils_036,
            R.string.anonymous_utils_037, R.string.anonymous_utils_038, R.string.anonymous_utils_039,
            R.string.anonymous_utils_040, R.string.anonymous_utils_041, R.string.anonymous_utils_042,
            R.string.anonymous_utils_043, R.string.anonymous_utils_044, R.string.anonymous_utils_045,
            R.string.anonymous_utils_046, R.string.anonymous_utils_047, R.string.anonymous_utils_048,
            R.string.anonymous_utils_049, R.string.anonymous_utils_050, R.string.anonymous_utils_051,
            R.string.anonymous_utils_052, R.string.anonymous_utils_053, R.string.anonymous_utils_054,
            R.string.anonymous_utils_055, R.string.anonymous_utils_056, R.string.anonymous_utils_057,
            R.string.anonymous_utils_058, R.string.anonymous_utils_059, R.string.anonymous_utils_060
    };

    public static AnonymousProfile getProfile(Context context, String uid) {
        if (profiles.containsKey(uid)) {
            return profiles.get(uid);
        }
        // Each nextInt(n) returns a value from 0 to n-1, so every index stays inside its array.
        int avatarIdx = new Random().nextInt(avatarIds.length);
        int firstIdx = new Random().nextInt(nameFirstParts.length);
        int secondIdx = new Random().nextInt(nameSecondParts.length);
        // The two parts are joined with no separator. They are resolved through the context of the
        // first call, and the cached string keeps that language from then on.
        String nickname = context.getString(nameFirstParts[firstIdx]) + context.getString(nameSecondParts[secondIdx]);
        AnonymousProfile profile = new AnonymousProfile(avatarIds[avatarIdx], nickname);
        // The cache is filled only after the profile is built, so a failure in getString leaves no
        // entry for the uid.
        profiles.put(uid, profile);
        return profile;
    }

    /**
     * This holds the drawable id and nickname for one uid. getName and getNickname return the same
     * field.
     */
    public static class AnonymousProfile {

        public int avatarRes;

        public String nickname;

        public AnonymousProfile(int avatarRes, String nickname) {
            this.avatarRes = avatarRes;
            this.nickname = nickname;
        }

        public int getAvatarRes() {
            return avatarRes;
        }

        public String getNickname() {
            return nickname;
        }

        public String getName() {
            return nickname;
        }

    }

}
