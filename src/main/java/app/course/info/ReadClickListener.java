/*
 * Opens the course's reading resource on click. It stamps the study start time if still unset,
 * collects course id, title, resource URL, pages, resource name, type and start time as strings,
 * and hands them with the fragment's activity to CourseUtils.openCourseResource.
 */
package app.course.info;

import android.view.View;

import app.study.course.CourseUtils;
import app.ui.util.CommonUtils;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Map;

class ReadClickListener implements View.OnClickListener {

    private final CourseInfoFragment course;

    protected ReadClickListener(CourseInfoFragment course) {
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        if (course.getStudyStartTime() < 0) {
            course.setStudyStartTime(new DateTime().getMillis());
        }
        Map<String, String> params = new HashMap<>();
        params.put("resType", course.getResTypeId());
        params.put("courseId", course.getCourse2().getCourseId());
        params.put("coueseTitle", course.getTitle());
        params.put("resUrl", course.getResUrl());
        params.put("pages", course.getCourse2().getPages());
        params.put("resName", course.getCourse2().getResName());
        params.put("fromwhere", "1");
        params.put("courseType", course.getCourse2().getCourseType() + "");
        params.put("startReadCourseTime", course.getStudyStartTime() + "");

        // Contents are added only when non-empty, so for a null or empty value the opened resource
        // gets no contents key at all.
        if (!CommonUtils.isNullOrEmptyText(course.getCourse2().getContents())) {
            params.put("contents", course.getCourse2().getContents());
        }
        CourseUtils.openCourseResource(course.getActivity(), params);
    }
}
