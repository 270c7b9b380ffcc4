/*
 * Converts dp to whole pixels using the system density rather than any app Context.
 */
package shared.utils.android.common;

import android.content.res.Resources;

/**
 * dp to pixel conversion on the system display metrics.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive dp: 1.5 dp at density 1.5 is 2.25, which
        // gives 2.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
