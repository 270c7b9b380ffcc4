/*
 * Ends the result screen when the confirm dialog's sure action fires; the cancel action is an
 * empty override and changes nothing.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.dialog.ConfirmDialog;

public class ResultDialogListener implements ConfirmDialog.ConfirmCallback {
    public final ExamResultActivity activity;

    public ResultDialogListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }

    @Override
    public void onCancel2() {
    }

}
