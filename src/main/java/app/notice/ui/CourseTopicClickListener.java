/*
 * Click handler for a row in the notice adapter that opens the bound course in its
 * topic-discussion mode. It builds an intent with the course id and a "topic" flag and hands it,
 * with the course object and the adapter's context, to CourseLauncher.
 */
package app.notice.ui;

import android.content.Intent;
import android.view.View;

import app.study.course.CourseLauncher;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

public class CourseTopicClickListener implements View.OnClickListener {

    public final NoticeFragment.NoticeAdapter adapter;
    public final CourseItemBean course;

    public CourseTopicClickListener(NoticeFragment.NoticeAdapter adapter, CourseItemBean course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("courseId", course.getCourseId());
        // 主题讨论
        intent.putExtra("flag", "topic");
        CourseLauncher.startCourse(adapter.context, intent, course);
    }
}
