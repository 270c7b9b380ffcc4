/*
 * Confirm-dialog callback for the course info screen that opens the app's system settings page
 * when the user confirms and does nothing on cancel.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseInfoDialogListener implements ConfirmDialog.ConfirmCallback {

    public final CourseInfoActivity activity;

    public CourseInfoDialogListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(CourseInfoActivity.getHostContext(activity));
    }

    /**
     * Cancelling leaves the screen unchanged.
     */
    @Override
    public void onCancel2() {
    }

}
