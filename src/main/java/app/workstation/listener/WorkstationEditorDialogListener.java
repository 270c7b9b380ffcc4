/*
 * Confirm-dialog callback of the editor: confirming opens the send dialog through the activity,
 * and cancelling does nothing, so the editor is left as it is.
 */
package app.workstation.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

/**
 * 表单编辑弹层消息回调
 */
public class WorkstationEditorDialogListener implements ConfirmDialog.ConfirmCallback {
    public final WorkstationAppEditorActivity activity;

    public WorkstationEditorDialogListener(WorkstationAppEditorActivity workstationAppEditorActivity) {
        this.activity = workstationAppEditorActivity;
    }

    @Override
    public void onSure() {
        WorkstationAppEditorActivity.invokeShowSendDialog(activity);
    }

    @Override
    public void onCancel2() {

    }

}
