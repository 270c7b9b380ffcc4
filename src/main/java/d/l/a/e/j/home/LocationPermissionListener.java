/*
 * Confirm callback of the location permission dialog: confirming opens the app's system settings
 * page, and cancelling does nothing.
 */
package d.l.a.e.j.home;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class LocationPermissionListener implements ConfirmDialog.ConfirmCallback {
    public final HomeActivity activity;

    public LocationPermissionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(HomeActivity.getHostActivity(activity));
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
