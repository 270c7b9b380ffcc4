/*
 * Opens a course shared in a topic when its view is clicked. It builds an intent with the course
 * id and a "topic" flag and passes it, along with the course bean, to the course launcher using
 * the topic activity's context.
 */
package app.circle.callback;

import android.content.Intent;
import android.view.View;

import app.study.course.CourseLauncher;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

public class CourseShareClickListener implements View.OnClickListener {

    private final CircleTopicInfoActivity activity;
    private final CourseItemBean bean;

    public CourseShareClickListener(CircleTopicInfoActivity activity, CourseItemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("courseId", bean.getCourseId());
        intent.putExtra("flag", "topic");
        CourseLauncher.startCourse(
                CircleTopicInfoActivity.getContext(activity),
                intent, bean);
    }
}
