/*
 * Opens the recommended course for a tapped row by passing the raw adapter position to the
 * activity. Unlike ReportItemClickListener, it applies no header offset here.
 */
package app.study.evaluation.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.RecommendCourseActivity;

public class RecommendItemClickListener implements AdapterView.OnItemClickListener{
  public final RecommendCourseActivity activity;

  public RecommendItemClickListener(RecommendCourseActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    RecommendCourseActivity.openCourseAt(activity, position);
  }
}
