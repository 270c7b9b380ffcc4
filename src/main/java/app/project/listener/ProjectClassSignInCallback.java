/*
 * Checks the device's network state before a sign-in once location permission is granted. Sign-in
 * proceeds only on Wi-Fi with a usable BSSID, and other cases lead to a prompt, an error or the
 * permission dialog.
 */
package app.project.listener;

import android.text.TextUtils;

import app.permission.PermissionHelper;
import app.signdialog.SignTipDialog;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * 签到权限回调
 */
public class ProjectClassSignInCallback implements PermissionHelper.PermissionCallback {
    /**
     * The sign-in type is passed unchanged to the sign-in call.
     */
    public final int signType;
    public final long eventId;
    public final ProjectClassActivity activity;

    public ProjectClassSignInCallback(ProjectClassActivity activity, long eventId, int signType) {
        this.activity = activity;
        this.eventId = eventId;
        this.signType = signType;
    }

    @Override
    public void onPermissionRequesting() {
    }

    @Override
    public void onPermissionGranted() {
        // Without Wi-Fi, a tip dialog appears instead of a sign-in attempt, and it offers Wi-Fi
        // settings or QR-code scanning.
        if (CommonUtils.isWifiConnected(ProjectClassActivity.contextForExam(activity))) {
            final String bsid = CommonUtils.getWifiBssid(ProjectClassActivity.contextForSign(activity));
            // 未能取得真实的BSSID
            if (TextUtils.isEmpty(bsid) || bsid.equals("02:00:00:00:00:00")) {
                // The GPS warning is shown only when GPS is off. The error after it is shown in
                // both cases, and the method then returns without signing in.
                if (!CommonUtils.isGpsEnabled(ProjectClassActivity.contextForPrepare(activity))) {
                    ProjectClassActivity.showWarning(activity, activity.getString(R.string.scho_permission_008));
                }
                ProjectClassActivity.showError(activity, activity.getString(R.string.class_matter_activity_020));
                return;
            }

            // Sign-in is only reached with Wi-Fi connected and a usable BSSID.
            ProjectClassActivity.invokeSignIn(activity, eventId, signType);
        } else {
            new SignTipDialog(ProjectClassActivity.contextForDialog(activity), new ProjectClassWifiCallback(this)).show();
        }
    }

    @Override
    public void onPermissionDenied() {
        // A denied permission opens the activity's permission dialog instead of signing in.
        ProjectClassActivity.invokeShowPermissionDialog(activity);
    }
}
