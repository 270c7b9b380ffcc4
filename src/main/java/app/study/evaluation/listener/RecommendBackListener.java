/*
 * Closes the recommended course screen when the header's left button is pressed; the other header
 * buttons keep the base class behaviour.
 */
package app.study.evaluation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.RecommendCourseActivity;

public class RecommendBackListener extends HeaderBar.HeaderClickListener{
  public final RecommendCourseActivity activity;

  public RecommendBackListener(RecommendCourseActivity activity){
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
