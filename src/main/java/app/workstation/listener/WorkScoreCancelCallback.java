/*
 * When the user confirms leaving, closes the score screen with RESULT_CANCELED and an empty
 * intent, so the caller receives no score data. Cancelling the dialog keeps the screen open.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreActivity;

public class WorkScoreCancelCallback implements ConfirmDialog.ConfirmCallback {
    
    public final WorkScoreActivity activity;

    public WorkScoreCancelCallback(WorkScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    public void onCancel() {
    }

}
