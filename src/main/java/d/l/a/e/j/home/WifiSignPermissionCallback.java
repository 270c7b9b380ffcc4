/*
 * Runs after the permission request for Wi-Fi sign-in. When permissions are granted it normally
 * shows the check-in dialog with the requested permissions. On a mobile connection it shows the
 * dialog only if a Wi-Fi BSSID can be read, and if GPS is off it shows a toast and registers the
 * activity's LocationSettingObserver. If permissions are denied it opens the activity's permission
 * dialog.
 */
package d.l.a.e.j.home;

import android.provider.Settings;
import android.text.TextUtils;

import app.permission.PermissionHelper;
import app.ui.util.CommonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import app.signdialog.WifiCheckInDialog;

import java.util.List;

/**
 * 功能描述：请求权限监听
 */
public class WifiSignPermissionCallback implements PermissionHelper.PermissionCallback {
    public final HomeActivity activity;
    public final List permissions;

    public WifiSignPermissionCallback(HomeActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onPermissionRequesting() {
        // Do nothing
    }

    @Override
    public void onPermissionGranted() {
        String bssid = null;
        // Without a mobile connection the BSSID is not checked and the dialog opens at once.
        if (CommonUtils.isMobileConnected(HomeActivity.getAppContext(activity))) {
            // A BSSID that is empty or equal to the fixed value 02:00:00:00:00:00 counts as
            // unreadable.
            if (TextUtils.isEmpty(bssid = CommonUtils.getWifiBssid(HomeActivity.getActivityContext(activity))) ||
                    bssid.equals("02:00:00:00:00:00")) {
                // 判断定位服务是否开启
                if (!CommonUtils.isGpsEnabled(HomeActivity.getServiceContext(activity))) {
                    HomeActivity.showToast(activity, activity.getString(R.string.scho_permission_008));

                    activity.getContentResolver().registerContentObserver(
                            Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false,
                            HomeActivity.getContentObserver(activity));
                }
                // This returns whether or not GPS was off, so an unreadable BSSID never opens the
                // dialog.
                return;
            }
        }
        new WifiCheckInDialog(HomeActivity.getRootContext(activity), permissions).show();
    }

    @Override
    public void onPermissionDenied() {
        HomeActivity.triggerPermissionDialog(activity);
    }
}
