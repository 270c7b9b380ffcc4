/*
 * Acts on the confirm dialog shown when leaving CourseInfoActivity. The large confirm button saves
 * the "shown today" choice when its box is checked, releases the voice controller and closes any
 * open loading dialog, then finishes the activity. The small confirm button does nothing.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.preferences.UserPrefs;
import app.dialog.CheckConfirmDialog;

public class CourseInfoExitCallback implements CheckConfirmDialog.CheckConfirmCallback {

    public final CourseInfoActivity activity;

    public CourseInfoExitCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSureBig(boolean isCheck) {
        if (isCheck) {
            // The daily record is written only when the user ticked the checkbox.
            UserPrefs.recordDailyShown();
        }
        if (CourseInfoActivity.getVoiceController(activity) != null) {
            CourseInfoActivity.getVoiceController(activity).release();
        }
        // Only a loading dialog that exists and is showing is dismissed and cancelled.
        if (CourseInfoActivity.getLoadingDialog(activity) != null && CourseInfoActivity.getLoadingDialog(activity).isShowing()) {
            CourseInfoActivity.getLoadingDialog(activity).dismissLoading();
            CourseInfoActivity.getLoadingDialog(activity).cancel();
        }
        activity.finish();
    }

    @Override
    public void onSure(boolean isCheck) {
        //nothing
    }
}
