/*
 * Confirm-dialog callback for the app editor: confirming closes the editor activity, while
 * cancelling does nothing, so the editor stays open.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class AppEditorCloseListener implements ConfirmDialog.ConfirmCallback {
    public final WorkstationAppEditorActivity activity;

    public AppEditorCloseListener(WorkstationAppEditorActivity activity) {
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
