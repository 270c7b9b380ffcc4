/*
 * Handles the user info reply. It always starts loading company info, and when the user has no
 * certify photo it shows a dialog that leads to the user info screen. The dialog returned by
 * getPermissionDialog is given a custom sure text, made sure-only and made not cancelable before
 * it is shown. Errors show the message as an alert and still load company info.
 */
package d.l.a.e.j.home;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.dialog.ConfirmDialog;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class UserInfoCallback extends HttpCallback {
    public final HomeActivity activity;

    public UserInfoCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String value, int status, String message) {
        // Loading starts before parsing, so it does not depend on the user info.
        HomeActivity.triggerLoadCompanyInfo(activity);
        UserInfoVo userInfo = GsonUtils.fromJsonOrEmpty(value, UserInfoVo.class);

        // An empty or null certify photo shows the dialog; otherwise nothing more happens.
        if (TextUtils.isEmpty(userInfo.getCertifyPhoto())) {
            HomeActivity.setConfirmDialog(activity, new ConfirmDialog(HomeActivity.getWindowContext(activity),
                    activity.getString(R.string.home_activity_009), activity.getString(R.string.home_activity_010),
                    new UserInfoDialogListener(this, userInfo)));
            HomeActivity.getPermissionDialog(activity).setSureText(activity.getString(R.string.home_activity_011));
            HomeActivity.getPermissionDialog(activity).setOnlySure();
            HomeActivity.getPermissionDialog(activity).setCancelableFlag(false);
            HomeActivity.getPermissionDialog(activity).show();
        }
    }

    @Override
    public void onRequestError(int status, String message) {
        HomeActivity.showAlert(activity, message);
        HomeActivity.triggerLoadCompanyInfo(activity);
    }
}
