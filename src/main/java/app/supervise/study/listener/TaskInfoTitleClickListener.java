/*
 * Shows a prompt on the task info screen when the title is clicked.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

public class TaskInfoTitleClickListener implements View.OnClickListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoTitleClickListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The prompt text is a string resource formatted with the task user's real name, so the
        // user must be loaded first.
        SuperviseStudyTaskInfoActivity.showPrompt(activity, SuperviseStudyTaskInfoActivity.getPromptContext(activity).getString(
                R.string.supervise_study_task_info_activity_016, SuperviseStudyTaskInfoActivity.getTaskUser(activity).getRealName()));
    }
}
