/*
 * Closes the evaluation history screen when the header's left button is pressed; the other header
 * buttons keep the base class behaviour.
 */
package app.study.evaluation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;

public class HistoryBackListener extends HeaderBar.HeaderClickListener{
  public final EvaluationHistoryActivity activity;

  public HistoryBackListener(EvaluationHistoryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
