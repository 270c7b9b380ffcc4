/*
 * When run, scrolls the activity's scroll view to x 0 and to the vertical offset given at
 * construction.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

public class AllCourseScrollRunnable implements Runnable {

    public final AllCourseActivity activity;
    /**
     * Vertical offset in pixels, passed unchanged to scrollTo.
     */
    public final int scrollY;

    public AllCourseScrollRunnable(AllCourseActivity activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        AllCourseActivity.getScrollView(activity).scrollTo(0, scrollY);
    }
}
