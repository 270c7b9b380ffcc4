/*
 * Confirm-dialog callback for the course fragment: confirming refreshes the audio controls and
 * cancelling does nothing.
 */
package app.course.info;

import app.dialog.ConfirmDialog;

class CourseActionListener implements ConfirmDialog.ConfirmCallback {

    private final CourseInfoFragment course;

    protected CourseActionListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onSure() {
        course.refreshAudioControls();
    }

    @Override
    public void onCancel2() {
        // do nothing
    }
}
