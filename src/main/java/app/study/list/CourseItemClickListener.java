/*
 * Opens CourseInfoActivity for a tapped course-ranking row. The launch carries the "courserank"
 * flag and, when the course has competencies, the first competency's id as a tag.
 */
package app.study.list;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.ui.util.CommonUtils;

public class CourseItemClickListener implements View.OnClickListener {
    public final CourseRankAdapter adapter;
    public final CourseItemBean course;

    public CourseItemClickListener(CourseRankAdapter adapter, CourseItemBean course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CourseRankAdapter.getHostContext(adapter), CourseInfoActivity.class);
        intent.putExtra("courseId", course.getCourseId());
        intent.putExtra("flag", "courserank");
        // The tag extra is added only for a non-null, non-empty competency list; otherwise
        // CourseInfoActivity gets no courseTagId at all. The first entry's id goes to
        // parseLongOrDefault with 0L as its second argument.
        if (course.getCompyVoLs() != null && course.getCompyVoLs().size() > 0) {
            intent.putExtra("courseTagId", CommonUtils.parseLongOrDefault(course.getCompyVoLs().get(0).getCompetencyId(), 0L));
        }
        CourseRankAdapter.getHostContextForStart(adapter).startActivity(intent);
    }
}
