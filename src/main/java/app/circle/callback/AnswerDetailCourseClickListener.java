/*
 * Opens the course attached to an answer detail when tapped. It builds an Intent carrying the
 * course id, then passes it with the activity's context and the course item to
 * CourseLauncher.startCourse.
 */
package app.circle.callback;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.study.course.CourseLauncher;

/**
 * 动态详情，点击备注课程的回调
 */
public class AnswerDetailCourseClickListener implements View.OnClickListener {
  public final AnswerDetailActivity activity;
  public final CourseItemBean courseItem;

  public AnswerDetailCourseClickListener(AnswerDetailActivity activity, CourseItemBean courseItem) {
    this.activity = activity;
    this.courseItem = courseItem;
  }

  @Override
  public void onClick(View v) {
    // 打开课程
    final Intent intent = new Intent();
    // The id is read when the tap happens, but from the item captured when the listener was
    // created, so a reused view must be given a new listener to point at a different course.
    intent.putExtra("courseId", courseItem.getCourseId());
    CourseLauncher.startCourse(AnswerDetailActivity.getContext(activity), intent, courseItem);
  }
}
