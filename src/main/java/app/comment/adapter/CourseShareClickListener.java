/*
 * Starts the shared course when its card is tapped. It builds an intent that carries the course id
 * and a flag set to "topic", then hands the intent and the course bean to the course launcher
 * using the adapter's context.
 */
package app.comment.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.study.course.CourseLauncher;

public class CourseShareClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final CourseItemBean course;

    public CourseShareClickListener(CommentAdapter adapter, CourseItemBean course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("courseId", course.getCourseId());
        intent.putExtra("flag", "topic");

        CourseLauncher.startCourse(adapter.context, intent, course);
    }
}
