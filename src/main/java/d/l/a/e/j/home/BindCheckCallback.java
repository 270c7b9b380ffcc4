/*
 * Checks the new password pair entered in the expired-password dialog before sending it. An empty
 * password shows a status message, a mismatch shows an error, and a valid pair is passed to
 * HomeActivity.dispatchRequest through the activity held by the StatusDialogCallback that created
 * this callback.
 */
package d.l.a.e.j.home;

import android.text.TextUtils;

import app.login.password.PasswordOverdueDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class BindCheckCallback implements PasswordOverdueDialog.PasswordSubmitCallback {
    public final StatusDialogCallback dialogCallback;

    public BindCheckCallback(StatusDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onSubmit(String newPassword, String confirmed) {
        if (TextUtils.isEmpty(newPassword)) {
            HomeActivity.showStatus(dialogCallback.activity, dialogCallback.activity.getString(R.string.home_activity_012));
            return;
        }

        // Only the first entry is tested for emptiness; an empty or null confirmation fails this
        // exact comparison instead.
        if (!newPassword.equals(confirmed)) {
            HomeActivity.showError(dialogCallback.activity, dialogCallback.activity.getString(R.string.home_activity_013));
            return;
        }

        HomeActivity.dispatchRequest(dialogCallback.activity, newPassword);
    }
}
