/*
 * Handles the two choices of the sign-in failure dialog raised by ClassMatterCallback. Scanning
 * opens the QR scanner with fromType 3, the same value used by the other sign-in paths. Retry runs
 * the adapter's location-then-sign flow again with the original matter id and row position.
 */
package app.project.listener;

import android.content.Intent;

import app.signdialog.SignFailDialog;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity.EventAdapter;

public class ClassMatterScanListener implements SignFailDialog.SignFailCallback {
    public final ClassMatterCallback owner;

    public ClassMatterScanListener(ClassMatterCallback classMatterCallback) {
        this.owner = classMatterCallback;
    }

    @Override
    public void onScanSign() {
        this.owner.adapter.activity.startActivity(new Intent(ClassMatterActivity.getAppContext(this.owner.adapter.activity), ScanQRCodeActivity.class).putExtra("fromType", 3));
    }

    @Override
    public void onRetry() {
        ClassMatterCallback classMatterCallback = this.owner;
        classMatterCallback.adapter.requestLocationThenSign(this.owner.matterId, classMatterCallback.position);
    }
}
