/*
 * Pages the historical report list. A refresh resets to page 1 so that ReportCallback clears the
 * old reports, while load-more keeps the page that ReportCallback advanced after the last full
 * page of 20.
 */
package app.study.evaluation.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;

public class ReportRefreshListener implements RefreshListView.RefreshListener{
  public final HistoricalReportActivity activity;

  public ReportRefreshListener(HistoricalReportActivity activity){
    this.activity = activity;
  }

  @Override
  public void onRefresh(){
    HistoricalReportActivity.setPage(activity, 1);
    HistoricalReportActivity.invokeLoadReports(activity);
  }

  @Override
  public void onLoadMore(){
    HistoricalReportActivity.invokeLoadReports(activity);
  }
}
