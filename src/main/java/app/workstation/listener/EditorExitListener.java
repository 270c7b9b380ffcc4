/*
 * Confirm-dialog callback for leaving the editor: confirming closes the activity, and cancelling
 * leaves it open with nothing else done.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class EditorExitListener implements ConfirmDialog.ConfirmCallback {
    private final WorkstationAppEditorActivity activity;

    public EditorExitListener(WorkstationAppEditorActivity activity) {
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
