/*
 * Runnable that smoothly scrolls the course theme list back to position 0 each time it runs.
 */
package app.study.listener;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

public class CourseThemeScrollToTop implements Runnable {
    public final CourseThemeActivity activity;

    public CourseThemeScrollToTop(CourseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CourseThemeActivity.getListView(this.activity).smoothScrollToPosition(0);
    }
}
