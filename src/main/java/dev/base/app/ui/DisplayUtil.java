/*
 * Converts dp to whole pixels with the system density.
 */
package dev.base.app.ui;

import android.content.res.Resources;

/**
 * dp to pixel conversion on the system display metrics.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds positive values: 10 dp at density 2.625 is 26.25, which becomes 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
