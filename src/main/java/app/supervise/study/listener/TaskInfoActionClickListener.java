/*
 * Click handler for the action button on the task info screen. It branches on the finish flag of
 * the loaded related task. A value of 1 opens the task info screen for the derived task; any other
 * value shows the task menu.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

public class TaskInfoActionClickListener implements View.OnClickListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoActionClickListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A finished task opens its derived task directly, otherwise the options are shown
        if (SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getIsFinish() == 1) {
            // The related task must already be loaded by TaskInfoLoadCallback. Its task user id
            // and derived task id are passed to start.
            SuperviseStudyTaskInfoActivity.start(SuperviseStudyTaskInfoActivity.getDerivedTaskContext(activity),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getTaskUserId(),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getDerivedTaskId());
        } else {
            // For an unfinished task, the choice is left to the menu.
            SuperviseStudyTaskInfoActivity.showTaskMenu(activity);
        }
    }
}
