/*
 * Confirm callback for the time-up dialog: on sure it cancels the dialog stored in the ticker's
 * activity, runs the activity's release-helper step, then submits the exam.
 */
package app.audio.exam;

import app.dialog.ConfirmDialog.ConfirmCallback;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

/**
 * Submits the exam when the time-up dialog is confirmed.
 */
public class ExamDoingTimeUpDialogListener implements ConfirmCallback {
    public final ExamDoingCountdownTicker owner;

    public ExamDoingTimeUpDialogListener(ExamDoingCountdownTicker owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        ExamDoingActivity.getDialog(owner.activity).cancel();
        ExamDoingActivity.invokeReleaseHelper(owner.activity);
        owner.activity.submitExam();
    }

    /**
     * Left empty; the time-up dialog is made non-cancelable and shows only a sure button.
     */
    @Override
    public void onCancel() {
    }
}
