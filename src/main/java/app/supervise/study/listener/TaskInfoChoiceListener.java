/*
 * Handles picks in the task info bottom menu, using the loaded related task. Position 0 opens the
 * task info screen for the derived task, which is the same target the action button uses for
 * finished tasks. Position 1 opens the member screen for the subtask. Any other position does
 * nothing.
 */
package app.supervise.study.listener;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

public class TaskInfoChoiceListener implements BottomMenuDialog.ItemClickCallback {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoChoiceListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            SuperviseStudyTaskInfoActivity.start(SuperviseStudyTaskInfoActivity.getMenuTaskContext(activity),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getTaskUserId(),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getDerivedTaskId());
        } else if (position == 1) {
            // Here the member screen receives the task user id as its last argument, whereas
            // TaskInfoSubTaskClickListener passes 0.
            SuperviseStudyMemberActivity.start(SuperviseStudyTaskInfoActivity.getMenuMemberContext(activity),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getSubTaskId(),
                    SuperviseStudyTaskInfoActivity.getSubTaskStudentId(activity),
                    SuperviseStudyTaskInfoActivity.getTaskRelate(activity).getTaskUserId());
        }
    }
}
