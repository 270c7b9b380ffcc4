/*
 * Confirm handler whose confirm button makes the exam-taking activity submit the exam; cancel
 * takes no action here.
 */
package app.audio.exam;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

public class ExamDoingRetryCallback implements ConfirmDialog.ConfirmCallback {
    public ExamDoingRetryCallback(ExamDoingActivity activity) {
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
