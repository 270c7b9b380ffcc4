/*
 * Confirming the dialog finishes the analysis screen; cancelling does nothing here, so the screen
 * stays open.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;

import app.dialog.ConfirmDialog;

public class NotExamDialogListener implements ConfirmDialog.ConfirmCallback {
    public final NotExamAnalysisActivity activity;

    public NotExamDialogListener(NotExamAnalysisActivity activity) {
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
