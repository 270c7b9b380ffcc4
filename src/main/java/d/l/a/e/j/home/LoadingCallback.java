/*
 * Handles the reply to the password change request sent through HomeActivity.dispatchRequest. Both
 * outcomes dismiss the progress dialog. On success the stored password dialog is cancelled if it
 * exists and a confirmation prompt is shown; on error the server message is shown as a reminder.
 */
package d.l.a.e.j.home;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class LoadingCallback extends HttpCallback {
    public final HomeActivity activity;

    public LoadingCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSuccess(String value, int status, String message) {
        activity.dismissProgressDialog();
        // The password dialog is set only when StatusDialogCallback got a value other than "0", so
        // it may be null.
        if (HomeActivity.getPasswordDialog(activity) != null) {
            HomeActivity.getPasswordDialog(activity).cancel();
        }
        HomeActivity.showPrompt(activity, activity.getString(R.string.home_activity_014));
    }

    @Override
    public void onRequestError(int status, String message) {
        activity.dismissProgressDialog();
        HomeActivity.showReminder(activity, message);
    }
}
