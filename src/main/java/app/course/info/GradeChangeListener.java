/*
 * Enables the submit-grade button only when the selected grade is at least 1, so zero or a
 * negative value keeps submission off.
 */
package app.course.info;

import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;

class GradeChangeListener implements GradeView.OnGradeChangeListener {

    private final CourseInfoFragment course;

    protected GradeChangeListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onGradeChanged(int value) {
        if (value < 1) {
            course.getSubmitGradeText().setEnabled(false);
        } else {
            course.getSubmitGradeText().setEnabled(true);
        }
    }
}
