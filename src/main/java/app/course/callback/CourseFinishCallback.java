/*
 * Check-confirm dialog callback for CourseInfoActivity that acts only on the large confirm button.
 * It records the daily prompt as shown when the box is checked, stops voice playback, resets and
 * closes an open comment dialog, and loads the section page at the stored position.
 */
package app.course.callback;

import app.dialog.CheckConfirmDialog;
import app.preferences.UserPrefs;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程完成回调
 */
public class CourseFinishCallback implements CheckConfirmDialog.CheckConfirmCallback {
    public final CourseInfoActivity activity;
    public final int position;

    public CourseFinishCallback(CourseInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSure(boolean isChecked) {
    }

    @Override
    public void onSureBig(boolean isChecked) {
        if (isChecked) {
            UserPrefs.recordDailyShown();
        }

        // The voice controller and the comment dialog may each be null, so both are checked before
        // use.
        if (CourseInfoActivity.getVoiceController(activity) != null) {
            CourseInfoActivity.getVoiceController(activity).stop();
        }
        if (CourseInfoActivity.getCommentDialog(activity) != null && CourseInfoActivity.getCommentDialog(activity).isShowing()) {
            CourseInfoActivity.getCommentDialog(activity).reset();
            CourseInfoActivity.getCommentDialog(activity).cancel();
        }
        CourseInfoActivity.loadSectionPage(activity, position, false);
    }

}
