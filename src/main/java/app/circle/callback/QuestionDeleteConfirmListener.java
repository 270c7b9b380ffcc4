/*
 * Confirm handler for the question delete dialog opened by QuestionOptionSelectListener. It
 * reaches the question detail screen through that listener's activity field.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

import app.dialog.ConfirmDialog;

/**
 * 删除确认回调
 */
public class QuestionDeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    /**
     * Only the parent's activity is read from it.
     */
    public final QuestionOptionSelectListener parent;

    public QuestionDeleteConfirmListener(QuestionOptionSelectListener parent) {
        this.parent = parent;
    }

    /**
     * Confirming deletes the question through the activity. Cancelling does nothing.
     */
    @Override
    public void onSure() {
        CircleQuestionInfoActivity.callDeleteQuestion(parent.activity);
    }

    @Override
    public void onCancel2() {
    }
}
