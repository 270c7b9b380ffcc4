/*
 * Keeps the package page's submit-grade button enabled only while the grade view reports a score
 * of at least 1.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;

/**
 * 评分条目回调.
 *
 */
public class PackageGradeListener implements GradeView.GradeChangeListener {

  private final SyroFenInfoActivity activity;

  public PackageGradeListener(SyroFenInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGradeChanged(int score) {
    // A score of 0 or below disables submission. Any score from 1 up enables it.
    if (score < 1) {
      SyroFenInfoActivity.getSubmitGrade(activity).setEnabled(false);
    } else {
      SyroFenInfoActivity.getSubmitGrade(activity).setEnabled(true);
    }
  }
}
