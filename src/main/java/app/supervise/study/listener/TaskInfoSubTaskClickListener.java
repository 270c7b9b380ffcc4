/*
 * Opens the member screen for the related task's subtask, from the task info screen.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

public class TaskInfoSubTaskClickListener implements View.OnClickListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoSubTaskClickListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The last argument is 0 here, while the menu route in TaskInfoChoiceListener passes the
        // task user id. The related task must already be loaded.
        SuperviseStudyMemberActivity.start(SuperviseStudyTaskInfoActivity.getMemberContext(activity),
                SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getSubTaskId(),
                SuperviseStudyTaskInfoActivity.getSubTaskStudentId(activity), 0l);
    }
}
