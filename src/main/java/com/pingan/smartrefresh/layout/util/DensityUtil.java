/*
 * Static dp/px helpers, plus one instance wrapper.
 */
package com.pingan.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * dp to pixel conversion on the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Instance form of dp2px, for callers that keep a DensityUtil.
     */
    public int dip2px(float dp) {
        return dp2px(dp);
    }
}
