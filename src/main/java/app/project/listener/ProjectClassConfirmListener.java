/*
 * When the dialog is confirmed, the app's system settings page opens so the user can change
 * permissions. Cancelling does nothing.
 */
package app.project.listener;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 权限提示回调
 */
public class ProjectClassConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final ProjectClassActivity activity;

    public ProjectClassConfirmListener(ProjectClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(ProjectClassActivity.getActivity(activity));
    }

    @Override
    public void onCancel() {
    }
}
