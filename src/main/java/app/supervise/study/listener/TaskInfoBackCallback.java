/*
 * Header click handling for the task info screen: the left button closes it, and the right button
 * opens the task detail screen for the student and task ids read from this activity.
 */
package app.supervise.study.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

/**
 * Handles header click events for task info.
 */
public class TaskInfoBackCallback extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoBackCallback(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The base handler runs first, then the detail screen is started with context, student id
        // and task id in that order.
        super.onRightClick();
        SuperviseStudyTaskDetailActivity.start(SuperviseStudyTaskInfoActivity.getContext(activity), SuperviseStudyTaskInfoActivity.getStudentId(activity),
                SuperviseStudyTaskInfoActivity.getTaskId(activity));
    }
}
