/*
 * Confirm-dialog callback for the permission prompt on the class event screen: confirming opens
 * this app's system settings page, and cancelling does nothing.
 */
package app.project.listener;

import app.ui.util.CommonUtils;
import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;

public class ClassMatterPermissionCallback implements ConfirmDialog.ConfirmCallback {
    public final ClassMatterActivity activity;

    public ClassMatterPermissionCallback(ClassMatterActivity classMatterActivity) {
        this.activity = classMatterActivity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(ClassMatterActivity.getActivity(this.activity));
    }

    @Override
    public void onCancel2() {
    }
}
