/*
 * Runs when the delete-question confirmation is answered: confirming deletes the question, and
 * cancelling does nothing.
 */
package app.project.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;

/**
 * 删除问题进行回调
 */
public class ClassQuestionInfoDeleteListener implements ConfirmDialog.ConfirmCallback {
    public final ClassQuestionInfoOptionListener parent;

    public ClassQuestionInfoDeleteListener(ClassQuestionInfoOptionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSure() {
        // The activity is reached through the option listener that created this callback.
        ClassQuestionInfoActivity.deleteQuestion(parent.activity);
    }

    @Override
    public void onCancel() {
    }
}
