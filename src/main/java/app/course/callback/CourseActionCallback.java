/*
 * Confirm-dialog callback for CourseInfoActivity: confirming calls cancelCollect on the activity,
 * while onCancel2 is left empty and changes nothing.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程操作回调
 */
public class CourseActionCallback implements ConfirmDialog.ConfirmCallback {
    public final CourseInfoActivity activity;

    public CourseActionCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CourseInfoActivity.cancelCollect(activity);
    }

    @Override
    public void onCancel2() {
    }
}
