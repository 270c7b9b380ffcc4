/*
 * Handles header bar clicks on the evaluation detail screen. The left button closes the screen,
 * and the right button opens the historical report list for the loaded evaluation, passing its id
 * as the "cpId" extra.
 */
package app.study.evaluation.listener;

import android.content.Intent;

import app.ui.widget.HeaderBar;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;

public class DetailHistoryClickListener extends HeaderBar.HeaderClickListener{
  public final EvaluationDetailActivity activity;

  public DetailHistoryClickListener(EvaluationDetailActivity activity){
    this.activity = activity;
  }

  @Override
  public void onLeftClick() {
    activity.finish();
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    // The evaluation is only set when EvaluationDetailCallback succeeds, so until then a message
    // is shown instead of opening history.
    if(EvaluationDetailActivity.getEvaluation(activity) == null){
      EvaluationDetailActivity.showMessage(
        activity, 
        activity.getString(R.string.evaluation_detail_activity_002)
      );
      return;
    }
    Intent intent = new Intent(EvaluationDetailActivity.getContext(activity), HistoricalReportActivity.class);
    intent.putExtra("cpId", EvaluationDetailActivity.getEvaluation(activity).getId());
    activity.startActivity(intent);
  }
}
