/*
 * Click handler bound to one task statistics row of the study progress adapter. It opens the task
 * state screen for that row's task.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskStateActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskStatsVo;

public class TaskStatsItemClickListener implements View.OnClickListener {

    public final SuperviseStudyActivity.StudyProgressAdapter owner;
    /**
     * The row's statistics object, held from the moment the listener is created.
     */
    public final TaskStatsVo stats;

    public TaskStatsItemClickListener(SuperviseStudyActivity.StudyProgressAdapter owner, TaskStatsVo stats) {
        this.owner = owner;
        this.stats = stats;
    }

    @Override
    public void onClick(View v) {
        // The year is read from the activity at click time, so it is the year selected when the
        // row is tapped.
        SuperviseStudyTaskStateActivity.start(owner.context,
                stats.getTaskId(), stats.getTaskName(), SuperviseStudyActivity.getSelectedYear(owner.activity));
    }
}
