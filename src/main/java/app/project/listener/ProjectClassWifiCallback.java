/*
 * Responds to the not-on-Wi-Fi tip dialog: one button opens the system Wi-Fi settings, another
 * opens QR-code scanning, and cancel does nothing.
 */
package app.project.listener;

import android.content.Intent;

import app.signdialog.SignTipDialog;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 签到WIFI提示回调
 */
public class ProjectClassWifiCallback implements SignTipDialog.SignTipCallback {
    public final ProjectClassSignInCallback owner;

    public ProjectClassWifiCallback(ProjectClassSignInCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSure() {
        // This opens the platform Wi-Fi settings screen. The sign-in is not retried automatically
        // afterwards.
        owner.activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onScanSign() {
        // This is the same scanner launch, with fromType 3, that the failed sign-in dialog uses.
        owner.activity.startActivity(new Intent(ProjectClassActivity.contextForPermission(owner.activity), ScanQRCodeActivity.class).putExtra("fromType", 3));
    }
}
