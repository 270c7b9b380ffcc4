/*
 * Opens a historical report when its row is tapped. It launches the evaluation view through
 * EvaluationLauncher with that report's cpq id and exam result id, passing false and null for the
 * remaining arguments.
 */
package app.study.evaluation.listener;

import android.view.View;
import android.widget.AdapterView;

import study.evaluation.submit.EvaluationLauncher;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;

public class ReportItemClickListener implements AdapterView.OnItemClickListener{
    public final HistoricalReportActivity activity;

    public ReportItemClickListener(HistoricalReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter positions count the list's header views, so those are subtracted. With one
        // header, position 3 selects report 2, and tapping the header gives -1, which the range
        // check below ignores, as it does positions past the last report.
        int idx = position - HistoricalReportActivity.getListView(activity).getHeaderViewsCount();
        if(0 <= idx && idx < HistoricalReportActivity.getReports(activity).size()){
            long cpqReportId = HistoricalReportActivity
                .getReports(activity).get(idx).getCpqId();
            long examResultId = HistoricalReportActivity
                .getReports(activity).get(idx).getExamResultId();
            activity.showLoading();
            EvaluationLauncher.launch(
                HistoricalReportActivity.getContext(activity),
                false, 
                cpqReportId, 
                examResultId,
                null);
        }
    }
}
