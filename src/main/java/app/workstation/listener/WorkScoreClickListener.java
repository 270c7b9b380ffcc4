/*
 * Opens a confirmation dialog built from two string resources when its view is clicked. Confirming
 * submits the score through WorkScoreDialogConfirmCallback, which reaches the activity via this
 * listener.
 */
package app.workstation.listener;

import android.view.View;

import app.dialog.ConfirmDialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreActivity;

public class WorkScoreClickListener implements View.OnClickListener {

    public final WorkScoreActivity activity;

    public WorkScoreClickListener(WorkScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ConfirmDialog(WorkScoreActivity.getContext(activity), activity.getString(R.string.work_score_activity_001), activity.getString(R.string.work_score_activity_002), new WorkScoreDialogConfirmCallback(this)).show();
    }

}
