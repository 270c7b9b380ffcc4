/*
 * Handles the tip dialog shown when a Wi-Fi sign-in is attempted without a Wi-Fi connection.
 * Confirming opens the system Wi-Fi settings screen, scanning opens the QR scanner with fromType
 * 3, and cancelling does nothing. Both actions reach the activity and context through the
 * permission listener's adapter.
 */
package app.project.listener;

import android.content.Intent;

import app.signdialog.SignTipDialog;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity.EventAdapter;

public class WifiSettingsDialogListener implements SignTipDialog.SignTipCallback {
    public final ClassMatterPermissionListener owner;

    public WifiSettingsDialogListener(ClassMatterPermissionListener classMatterPermissionListener) {
        this.owner = classMatterPermissionListener;
    }

    @Override
    public void onSure() {
        this.owner.owner.activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onScanSign() {
        this.owner.owner.activity.startActivity(new Intent(this.owner.owner.context, ScanQRCodeActivity.class).putExtra("fromType", 3));
    }
}
