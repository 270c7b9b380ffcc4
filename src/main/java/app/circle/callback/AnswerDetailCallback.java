/*
 * Confirm-dialog callback for the answer detail screen: confirming toggles whether the question is
 * expanded, and the second cancel action does nothing.
 */
package app.circle.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

public class AnswerDetailCallback implements ConfirmDialog.ConfirmCallback {

    private final AnswerDetailActivity activity;

    public AnswerDetailCallback(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        AnswerDetailActivity.toggleQuestionExpand(activity);
    }

    @Override
    public void onCancel2() {
        // 空实现
    }
}
