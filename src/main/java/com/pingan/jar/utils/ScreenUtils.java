/*
 * Reads the display's pixel width and height and the status bar height from the given context's
 * resources.
 */
package com.pingan.jar.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name; when it is absent the id is 0 and the height is
        // 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
