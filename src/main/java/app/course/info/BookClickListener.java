/*
 * On click, stamps the fragment's study start time if it is still unset. It then passes course id,
 * title, resource URL, type and that start time as string parameters to
 * CourseUtils.openCourseResource.
 */
package app.course.info;

import android.view.View;

import app.study.course.CourseUtils;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Map;

class BookClickListener implements View.OnClickListener {

    private final CourseInfoFragment course;

    protected BookClickListener(CourseInfoFragment course) {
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
        params.put("resUrl", course.getCourse2().getResUrl());
        params.put("bookIntro", "");

        // Speed control is allowed when audio is enabled or the course has already been read, and
        // is sent as "1" or "0".
        boolean canSpeed = course.isAudioEnabled() || course.getCourse2().isHasReaded();
        params.put("fromwhere", "1");
        params.put("canSpeed", canSpeed ? "1" : "0");
        params.put("courseType", course.getCourse2().getCourseType() + "");
        params.put("startReadCourseTime", course.getStudyStartTime() + "");
        CourseUtils.openCourseResource(course.getActivity(), params);
    }
}
