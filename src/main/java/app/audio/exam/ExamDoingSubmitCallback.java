/*
 * Submit-confirmation handler for the exam screen: confirming calls the activity's submitExam, and
 * cancelling leaves everything unchanged.
 */
package app.audio.exam;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingSubmitCallback implements ConfirmDialog.ConfirmCallback {
    public ExamDoingSubmitCallback(ExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.submitExam();
    }

    @Override
    public void onCancel2() {
    }

    public final ExamDoingActivity activity;
}
