/*
 * Header-bar listener for SyroFenInfoActivity. The left button finishes the activity. A title
 * click first runs the inherited handling, then resets the app bar's offset to 0 when its layout
 * behaviour is an AppBarLayout.Behavior.
 */
package app.course.callback;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

/**
 * 课程包信息回调
 */
public class PackageInfoCallback extends HeaderBar.HeaderClickListener {
    public final SyroFenInfoActivity activity;

    public PackageInfoCallback(SyroFenInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The cast requires the app bar to sit in a CoordinatorLayout, and the instanceof check
        // leaves any other behaviour type alone.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) SyroFenInfoActivity.getAppBarLayout(activity).getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            // Offset 0 is the fully expanded position; for example, an offset of -120 is set back
            // to 0.
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}
