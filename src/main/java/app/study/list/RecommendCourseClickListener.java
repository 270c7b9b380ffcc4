/*
 * Sends a tap on a recommended-course row to RecommendCourseAdapter.openCourse with that row's
 * course id, which starts the course lookup behind a loading indicator.
 */
package app.study.list;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

public class RecommendCourseClickListener implements View.OnClickListener {
    public final RecommendCourseAdapter adapter;
    public final RecommendCourseVo recommendCourse;

    public RecommendCourseClickListener(RecommendCourseAdapter adapter, RecommendCourseVo recommendCourse) {
        this.adapter = adapter;
        this.recommendCourse = recommendCourse;
    }

    @Override
    public void onClick(View v) {
        RecommendCourseAdapter.openCourse(adapter, recommendCourse.getCourseId());
    }
}
