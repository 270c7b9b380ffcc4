/*
 * Permission callback around a course download. A granted permission starts downloadCourse with
 * the fragment's current course, a denial calls initContent, and the requesting state is ignored.
 */
package app.course.info;

import app.permission.PermissionHelper;

class CourseDownloadListener implements PermissionHelper.PermissionCallback {
    private final CourseInfoFragment course;

    protected CourseDownloadListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onPermissionGranted() {
        course.downloadCourse(course.getCourse2());
    }

    @Override
    public void onPermissionDenied() {
        course.initContent();
    }

    @Override
    public void onPermissionRequesting() {
        // do nothing
    }
}
