/*
 * Handles the reply to the course-list request. The parsed courses are stored and the course
 * picker dialog is then opened.
 */
package app.project.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;

/**
 * 课程列表请求回调
 */
public class ProjectClassCourseLoadCallback extends HttpCallback {
    public final ProjectClassActivity activity;

    public ProjectClassCourseLoadCallback(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int resultCode, String resultMessage) {
        activity.dismissProgressDialog();
        // The courses are stored before the dialog opens, and ProjectClassCoursePickListener later
        // reads the same list to turn a dialog row into a course.
        ProjectClassActivity.setCourses(activity, GsonUtils.fromJsonArray(data, ClassCourseVo[].class));
        ProjectClassActivity.invokeShowCourseDialog(activity);
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        // On failure the progress dialog closes and the message is shown, and the stored courses
        // stay unchanged.
        activity.dismissProgressDialog();
        ProjectClassActivity.showNotice(activity, resultMessage);
    }
}
