/*
 * Answers the delete confirmation opened by AnswerDetailMenuListener: confirming deletes the
 * answer through the activity that listener holds, and cancelling does nothing.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.dialog.ConfirmDialog;

public class AnswerDetailConfirmCallback implements ConfirmDialog.ConfirmCallback {

    public final AnswerDetailMenuListener owner;

    @Override
    public void onSure() {
        AnswerDetailActivity.deleteAnswer(this.owner.activity);
    }

    @Override
    public void onCancel2() {

    }

    public AnswerDetailConfirmCallback(AnswerDetailMenuListener answerDetailMenuListener) {
        this.owner = answerDetailMenuListener;
    }
}
