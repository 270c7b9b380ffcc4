/*
 * Confirm-dialog callback for leaving the exam with the back button. Confirming releases the voice
 * player before finishing the activity, and cancelling does nothing.
 */
package app.study.evaluation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 按照返回按钮回调
 */

public class ZdExamBackListener implements ConfirmDialog.ConfirmCallback {

    public final ZdExamDoingActivity activity;

    public ZdExamBackListener(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        ZdExamDoingActivity.releaseVoicePlayer(activity);
        activity.finish();
    }

    @Override
    public void onCancel2() {

    }
}
