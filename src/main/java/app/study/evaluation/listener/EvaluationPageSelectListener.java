/*
 * Reacts to a tab chosen in the horizontal picker by resetting the evaluation list to page 1 of
 * that tab and reloading it.
 */
package app.study.evaluation.listener;

import app.ui.widget.HorizontalPicker;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

public class EvaluationPageSelectListener implements HorizontalPicker.OnItemClickListener{
  public final EvaluationActivity activity;

  public EvaluationPageSelectListener(EvaluationActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int position) {
    EvaluationActivity.setSelectedIndex(activity, position);
    EvaluationActivity.setPage(activity, 1);
    // Old items are cleared and the adapter notified before loading, so rows from the previous tab
    // are not shown while the new ones load.
    EvaluationActivity.getVos(activity).clear();
    EvaluationActivity.getAdapter(activity).notifyDataSetChanged();
    activity.showLoading();
    EvaluationActivity.invokeLoadEvaluations(activity);
  }
}
