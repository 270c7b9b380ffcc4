/*
 * Confirm-dialog handler for the exam-taking screen: confirming opens the answer sheet, and
 * cancelling takes no action here.
 */
package app.audio.exam;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingDialogCallback implements ConfirmDialog.ConfirmCallback {
    public ExamDoingDialogCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ExamDoingActivity.invokeShowAnswerSheet(activity);
    }

    @Override
    public void onCancel2() {
    }

    public final ExamDoingActivity activity;
}
