/*
 * Opens the task type screen for one summary statistics entry. It passes the entry's classify
 * value and the year selected on the supervise study screen.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskTypeActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskSummaryStatsVo;

public class TaskSummaryAltClassifyListener implements View.OnClickListener {

    public final SuperviseStudyActivity activity;
    /**
     * The summary entry held from creation; its classify value is read at click time.
     */
    public final TaskSummaryStatsVo stats;

    public TaskSummaryAltClassifyListener(SuperviseStudyActivity activity, TaskSummaryStatsVo stats) {
        this.activity = activity;
        this.stats = stats;
    }

    @Override
    public void onClick(View v) {
        // This is the same target as TaskSummaryClassifyListener. Only the context getter differs:
        // getAltClassifyContext is used here.
        SuperviseStudyTaskTypeActivity.start(SuperviseStudyActivity.getAltClassifyContext(activity),
                stats.getClassifyValue(), SuperviseStudyActivity.getSelectedYear(activity));
    }
}
