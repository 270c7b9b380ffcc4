/*
 * Confirm-dialog callback that opens the app's system settings page through the fragment's
 * application context on confirmation; cancelling does nothing.
 */
package app.course.info;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

class CourseLoadErrorListener implements ConfirmDialog.ConfirmCallback {

    private final CourseInfoFragment course;

    protected CourseLoadErrorListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(course.getAppContext());
    }

    @Override
    public void onCancel2() {
        // do nothing
    }
}
