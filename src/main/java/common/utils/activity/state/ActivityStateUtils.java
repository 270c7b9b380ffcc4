/*
 * Returns false for a null or finishing activity, and for a destroyed one where the platform can
 * report it.
 */
package common.utils.activity.state;

import android.app.Activity;
import android.os.Build;

/**
 * Whether an activity can still show UI.
 */
public class ActivityStateUtils {

    public static boolean isActivityValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices only isFinishing is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
