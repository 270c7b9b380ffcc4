/*
 * Confirm-dialog callback for the video screen that triggers the activity's finish on confirm and
 * does nothing on cancel.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

public class ShowVideoDialogListener implements ConfirmDialog.ConfirmCallback {

    public final ShowVideoActivity activity;

    public ShowVideoDialogListener(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ShowVideoActivity.triggerFinish(activity);
    }

    @Override
    public void onCancel2() {
    }

}
