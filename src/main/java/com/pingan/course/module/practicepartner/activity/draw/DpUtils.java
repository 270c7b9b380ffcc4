/*
 * Converts dp and sp to pixels by adding 0.5 before truncating, which rounds positive values to
 * the nearest pixel; for example, 3dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.pingan.course.module.practicepartner.activity.draw;

import android.content.Context;

/**
 * dp and sp to pixel conversion.
 */
public class DpUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity also includes the user's font-size setting, so sp values follow it.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
