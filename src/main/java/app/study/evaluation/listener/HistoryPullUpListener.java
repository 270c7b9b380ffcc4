/*
 * Loads evaluation history when the view is pulled up. It calls the same loader as a pull-down and
 * passes no direction, so both gestures issue the same call.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;

public class HistoryPullUpListener implements PullToRefreshView.OnPullUpListener{
  public final EvaluationHistoryActivity activity;

  public HistoryPullUpListener(EvaluationHistoryActivity activity){
    this.activity = activity;
  }

  @Override
  public void onPullUp(PullToRefreshView pullToRefreshView) {
    EvaluationHistoryActivity.invokeLoadHistory(activity);
  }
}
