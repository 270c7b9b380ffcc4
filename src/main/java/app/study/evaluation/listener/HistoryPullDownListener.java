/*
 * Reloads evaluation history when the view is pulled down. It calls the same loader as
 * HistoryPullUpListener and resets no page or list state here.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;

public class HistoryPullDownListener implements PullToRefreshView.OnPullDownListener{
  public final EvaluationHistoryActivity activity;

  public HistoryPullDownListener(EvaluationHistoryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onPullDown(PullToRefreshView pullToRefreshView) {
    EvaluationHistoryActivity.invokeLoadHistory(activity);
  }
}
