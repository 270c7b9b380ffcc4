/*
 * Answers the exit confirmation on the analysis screen: confirming finishes the activity, and
 * cancelling does nothing, so the screen stays open.
 */
package app.audio.exam;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;

public class ExamAnalysisExitCallback implements ConfirmDialog.ConfirmCallback {
    public ExamAnalysisExitCallback(ExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        activity.finish();
    }

    @Override
    public void onCancel2() {
    }

    public final ExamAnalysisActivity activity;
}
