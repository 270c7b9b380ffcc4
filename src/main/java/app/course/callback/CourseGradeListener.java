/*
 * Keeps the course page's submit-grade button enabled only while the grade view reports a score of
 * at least 1.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 评分条目回调.
 *
 */
public class CourseGradeListener implements GradeView.GradeChangeListener {

  private final CourseInfoActivity activity;

  public CourseGradeListener(CourseInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGradeChanged(int score) {
    // A score of 0 or below disables submission. Any score from 1 up enables it.
    if (score < 1) {
      CourseInfoActivity.getSubmitGrade(this.activity).setEnabled(false);
    } else {
      CourseInfoActivity.getSubmitGrade(this.activity).setEnabled(true);
    }
  }

}
