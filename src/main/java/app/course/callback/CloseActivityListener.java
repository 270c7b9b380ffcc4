/*
 * Header-bar listener for CourseExercisesResultActivity whose left-button click finishes that
 * activity; other header clicks keep the inherited behaviour.
 */
package app.course.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;

/**
 * 关闭页面监听器
 */
public class CloseActivityListener extends HeaderBar.HeaderClickListener {
    public final CourseExercisesResultActivity activity;

    public CloseActivityListener(CourseExercisesResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
