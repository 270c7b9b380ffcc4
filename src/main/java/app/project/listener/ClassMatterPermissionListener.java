/*
 * Continues a Wi-Fi based sign-in once the permission request resolves. When the permission is
 * granted, it checks that Wi-Fi is connected and that a usable access-point BSSID can be read.
 * Only then does it ask the adapter to submit the sign-in for the stored event object and row.
 * Without Wi-Fi it shows a tip dialog whose actions are handled by WifiSettingsDialogListener;
 * denial shows the activity's permission dialog.
 */
package app.project.listener;

import android.text.TextUtils;

import app.ui.util.CommonUtils;
import app.signdialog.SignTipDialog;
import app.permission.PermissionHelper;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMatterActivity.EventAdapter;

public class ClassMatterPermissionListener implements PermissionHelper.PermissionCallback {
    public final EventAdapter owner;
    public final long eventObjId;
    public final int position;

    public ClassMatterPermissionListener(EventAdapter eventAdapter, long eventObjId, int position) {
        this.owner = eventAdapter;
        this.eventObjId = eventObjId;
        this.position = position;
    }

    @Override
    public void onPermissionRequesting() {
    }

    @Override
    public void onPermissionGranted() {
        if (CommonUtils.isWifiConnected(ClassMatterActivity.getDialogContext(this.owner.activity))) {
            String bssidStr = CommonUtils.getWifiBssid(ClassMatterActivity.getToastContext(this.owner.activity));
            // an empty or placeholder BSSID means the real access point could not be read
            if (TextUtils.isEmpty(bssidStr) || bssidStr.equals("02:00:00:00:00:00")) {
                // When GPS is off, a permission warning is shown in addition to the hint; either
                // way no sign-in is submitted in this branch.
                if (!CommonUtils.isGpsEnabled(ClassMatterActivity.getLoadContext(this.owner.activity))) {
                    ClassMatterActivity.showPermissionWarning(this.owner.activity, this.owner.activity.getString(R.string.scho_permission_008));
                }
                ClassMatterActivity.showHint(this.owner.activity, this.owner.activity.getString(R.string.class_matter_activity_020));
                return;
            }
            this.owner.submitSignRequest(this.eventObjId, this.position);
            return;
        }
        // Not on Wi-Fi: the tip dialog offers Wi-Fi settings or QR scanning instead.
        new SignTipDialog(this.owner.context, new WifiSettingsDialogListener(this)).show();
    }

    @Override
    public void onPermissionDenied() {
        ClassMatterActivity.showPermissionDialog(this.owner.activity);
    }
}
