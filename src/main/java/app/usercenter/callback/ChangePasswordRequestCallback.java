/*
 * Handles the change-password reply. Both outcomes close the progress dialog first. Success shows
 * the confirmation string and closes the screen, while failure shows the server message and keeps
 * the screen open for another attempt.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ChangePasswordActivity;

public class ChangePasswordRequestCallback extends HttpCallback {

    private final ChangePasswordActivity activity;

    public ChangePasswordRequestCallback(final ChangePasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        activity.dismissProgressDialog();

        ChangePasswordActivity.showMessage(activity, activity.getString(R.string.change_password_activity_005));

        activity.finish();
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        activity.dismissProgressDialog();

        ChangePasswordActivity.showError(activity, strMsg);
    }

}
