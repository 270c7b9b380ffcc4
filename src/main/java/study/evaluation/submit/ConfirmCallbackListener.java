/*
 * Confirm-dialog callback for the no-questions notice shown by the evaluation submit callback.
 * Both its confirm and cancel methods have empty bodies.
 */
package study.evaluation.submit;

import app.dialog.ConfirmDialog;

public class ConfirmCallbackListener implements ConfirmDialog.ConfirmCallback {
    public final EvaluationSubmitCallback owner;

    public ConfirmCallbackListener(EvaluationSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {

    }

    @Override
    public void onCancel2() {

    }
}
