/*
 * Click handler that passes a fixed key to SearchHistory.addHistory, reports the course type
 * analytics event and opens CourseTypeActivity for the course given at construction.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;

public final class CourseTypeShortcutListener implements View.OnClickListener {

    public final Context context;
    public final String courseId;
    public final String courseName;

    public CourseTypeShortcutListener(Context context, String courseId, String courseName) {
        this.context = context;
        this.courseId = courseId;
        this.courseName = courseName;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_KCXS");
        AnalyticsReporter.reportEvent(context, "首页_快捷_课程形式");
        // courseId and courseName are forwarded exactly as they were captured when the listener
        // was built.
        CourseTypeActivity.start(context, courseId, courseName);
    }
}
