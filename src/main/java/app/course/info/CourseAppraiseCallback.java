/*
 * Handles the reply to an appraise request. On success it calls refreshAfterExam and, when the
 * reply text is not empty, shows that text through getZanNum, marks the course appraised and
 * selects getZanIcon. On failure it calls refreshAfterDownload and shows the error.
 */
package app.course.info;

import com.sylefen.manager_dhcx.R;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

class CourseAppraiseCallback extends HttpCallback {

    private final CourseInfoFragment course;

    protected CourseAppraiseCallback(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onSuccess(String responseString, int errorCode, String errorMessage) {
        course.refreshAfterExam();
        if (!CommonUtils.isNullOrEmptyText(responseString)) {
            course.getZanNum().setText(course.getString(R.string.course_info_activity_011, responseString));
            course.getCourse2().setHasAppraised(true);
            course.getZanIcon().setSelected(true);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        course.refreshAfterDownload();
        course.showError(errorMessage);
    }
}
