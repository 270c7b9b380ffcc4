/*
 * Drives paging of the evaluation list. A refresh resets the page to 1 before loading, while
 * load-more calls the same loader with the current page number left unchanged.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

public class EvaluationRefreshListener implements RefreshListView.RefreshListener{
  public final EvaluationActivity activity;

  public EvaluationRefreshListener(EvaluationActivity activity){
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    EvaluationActivity.setPage(activity, 1);
    EvaluationActivity.invokeLoadEvaluations(activity);
  }

  @Override
  public void onLoadMore() {
    EvaluationActivity.invokeLoadEvaluations(activity);
  }
}
