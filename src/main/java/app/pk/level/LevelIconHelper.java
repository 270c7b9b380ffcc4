/*
 * Maps a level number to its large answer-level drawable. Levels 1 through 6 each have their own
 * drawable, and any other value, including 0, negatives and anything above 6, falls back to the
 * level 1 drawable.
 */
package app.pk.level;

import com.sylefen.manager_dhcx.R;

public class LevelIconHelper {

    public static int getLevelIcon(int level) {
        if (level == 1)
            return R.drawable.v4_pic_answer_icon_lv1_big;
        if (level == 2)
            return R.drawable.v4_pic_answer_icon_lv2_big;
        if (level == 3)
            return R.drawable.v4_pic_answer_icon_lv3_big;
        if (level == 4)
            return R.drawable.v4_pic_answer_icon_lv4_big;
        if (level == 5)
            return R.drawable.v4_pic_answer_icon_lv5_big;
        if (level == 6)
            return R.drawable.v4_pic_answer_icon_lv6_big;
        return R.drawable.v4_pic_answer_icon_lv1_big;
    }
}
