/*
 * Confirm-dialog callback that closes the editor either way. Confirming first opens the app
 * settings screen through CommonUtils.openAppSettings; cancelling just closes the activity.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class EditorSaveListener implements ConfirmDialog.ConfirmCallback {
    private final WorkstationAppEditorActivity activity;

    public EditorSaveListener(WorkstationAppEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(WorkstationAppEditorActivity.getActivity(activity));
        activity.finish();
    }

    @Override
    public void onCancel2() {
        activity.finish();
    }
}
