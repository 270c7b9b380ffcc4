/*
 * Opens the person info screen for the user whose task is shown on the task info screen. It uses
 * the task user loaded by SuperviseTaskInfoCallback.
 */
package app.supervise.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

public class TaskInfoPersonClickListener implements View.OnClickListener {

    public final SuperviseStudyTaskInfoActivity activity;

    public TaskInfoPersonClickListener(SuperviseStudyTaskInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SuperviseStudyTaskInfoActivity.getPersonContext(activity), PersonInfoActivity.class);
        // The id is sent as a string extra under the key userId, converted with String.valueOf.
        // The task user must already be loaded.
        intent.putExtra("userId", String.valueOf(SuperviseStudyTaskInfoActivity.getTaskUser(activity).getUserId()));
        activity.startActivity(intent);
    }
}
