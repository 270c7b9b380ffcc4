/*
 * Confirm-dialog callback used when a submitted paper returns no questions. It reaches the
 * activity through the submit callback that owns it, releases the voice player and finishes the
 * activity. Cancel does nothing.
 */
package app.study.evaluation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 退出考试回调
 */

public class ZdExamExitListener implements ConfirmDialog.ConfirmCallback {

    public final ZdExamSubmitCallback owner;

    public ZdExamExitListener(ZdExamSubmitCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onSure() {

        // 没有试题
        ZdExamDoingActivity.releaseVoicePlayer(owner.activity);
        owner.activity.finish();
    }

    @Override
    public void onCancel2() {

    }
}
