/*
 * Header-bar click handler for the exam screen. The left button does not close the screen
 * directly; it asks the activity to confirm the exit through confirmExit.
 */
package app.study.evaluation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 结束考试的回调
 */

public class ZdExamFinishCallback extends HeaderBar.HeaderClickListener {

    public final ZdExamDoingActivity activity;

    public ZdExamFinishCallback(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    /**
     * The header's left button exits through the activity's showExitConfirm.
     */
    @Override
    public void onLeftClick() {
        ZdExamDoingActivity.confirmExit(activity);
    }
}
