/*
 * Countdown-dialog callback that reloads the course's section list from page 1 when the user
 * confirms; cancelling does nothing.
 */
package app.course.callback;

import app.dialog.CountdownConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseInfoRefreshListener2 implements CountdownConfirmDialog.CountdownCallback {

    public final CourseInfoActivity activity;

    public CourseInfoRefreshListener2(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Always loads from page 1, whatever page was on screen before.
        CourseInfoActivity.loadSectionPage(activity, 1, true);
    }

    @Override
    public void onCancel() {
    }

}
