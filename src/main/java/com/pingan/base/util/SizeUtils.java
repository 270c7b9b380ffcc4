/*
 * Pixel conversions based on the context's display metrics.
 */
package com.pingan.base.util;

import android.content.Context;

/**
 * dp and dimension conversion to pixels, screen width.
 */
public class SizeUtils {

    public static int dp2pix(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5 +
        // 0.5 = 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The pixel size of a dimension resource.
     */
    public static int dp2pixFromDimens(Context context, int dimenRes) {
        // getDimensionPixelSize rounds the value, and a nonzero size becomes at least one pixel.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
