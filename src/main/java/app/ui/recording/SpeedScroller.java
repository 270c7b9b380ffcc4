/*
 * Smooth scroller whose per-pixel speed comes from the layout manager's scroll speed divided by
 * the screen density. It delegates the direction vector for the target position to that same
 * manager.
 */
package app.ui.recording;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

import com.sylefen.saas_reconfiguration.modules.base.view.ScrollSpeedLinearLayoutManger;

public class SpeedScroller extends LinearSmoothScroller {
    public final ScrollSpeedLinearLayoutManger manager;

    public SpeedScroller(ScrollSpeedLinearLayoutManger manager, Context context) {
        super(context);
        this.manager = manager;
    }

    // Calculate the scrolling speed
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The value is milliseconds per pixel. A speed of 0.3 at density 2 gives 0.15, so a larger
        // manager speed means slower scrolling.
        return ScrollSpeedLinearLayoutManger.getScrollSpeed(manager) / displayMetrics.density;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return manager.computeScrollVectorForPosition(targetPosition);
    }
}
