/*
 * Closes the historical report screen when the header's left button is pressed; the other header
 * buttons keep the base class behaviour.
 */
package app.study.evaluation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;

public class ReportBackListener extends HeaderBar.HeaderClickListener{
  public final HistoricalReportActivity activity;

  public ReportBackListener(HistoricalReportActivity activity){
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }
}
