/*
 * Handles the reply that reports the password status. A value other than "0" creates an
 * expired-password dialog, stores it in the activity and shows it; errors show the message as a
 * tip.
 */
package d.l.a.e.j.home;

import app.http.callbacks.HttpCallback;
import app.login.password.PasswordOverdueDialog;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class StatusDialogCallback extends HttpCallback {
    public final HomeActivity activity;

    public StatusDialogCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String value, int status, String message) {
        // "2" gives dialog type 2, and any other value except "0", including null, gives type 1.
        if (!"0".equals(value)) {
            int dialogType = "2".equals(value) ? 2 : 1;
            // The dialog is stored so that LoadingCallback can cancel it after the password is
            // changed.
            HomeActivity.setDialog(activity, new PasswordOverdueDialog(HomeActivity.getPackageContext(activity),
                    dialogType, new BindCheckCallback(this)));
            HomeActivity.getPasswordDialog(activity).show();
        }
    }

    @Override
    public void onRequestError(int status, String message) {
        HomeActivity.showTip(activity, message);
    }
}
