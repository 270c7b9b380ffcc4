/*
 * Handles the reply to the upload result submitted by UploadCallback and reaches the activity
 * through two parent links, UploadCallback then FileSelectCallback. Success shows a fixed message
 * and failure shows the server message as a banner.
 */
package d.l.a.e.j.home;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class ShowMessageCallback extends HttpCallback {
    public final UploadCallback parent;

    public ShowMessageCallback(UploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onRequestSuccess(String value, int status, String message) {
        HomeActivity.showMessage(parent.parent.activity, parent.parent.activity.getString(R.string.home_activity_020));
    }

    @Override
    public void onRequestError(int status, String message) {
        HomeActivity.showBanner(parent.parent.activity, message);
    }
}
