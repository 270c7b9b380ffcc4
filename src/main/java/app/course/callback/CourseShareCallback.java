/*
 * Permission callback for CourseInfoActivity: when granted it calls downloadCourse with the
 * current course, when denied it shows a denial message, and the requesting state is ignored.
 */
package app.course.callback;

import app.permission.PermissionHelper;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseShareCallback implements PermissionHelper.PermissionCallback {
    public final CourseInfoActivity activity;

    public CourseShareCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // 权限已获取，下载课程
        activity.downloadCourse(CourseInfoActivity.getCourse(activity));
    }

    @Override
    public void onPermissionDenied() {
        CourseInfoActivity.showPermissionDenied(activity);
    }

    @Override
    public void onPermissionRequesting() {
    }
}
