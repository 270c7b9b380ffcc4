/*
 * Handles the server reply to sending a post. On success it dismisses the dialog, posts
 * ToggleEvent(true) on the default EventBus, clears the formats directory, shows a fixed hint and
 * closes the screen. On failure it dismisses the dialog, shows the message and also clears the
 * directory, but leaves the screen open.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.classes.model.ToggleEvent;
import app.ui.util.FileUtils2;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

import de.greenrobot.event.EventBus;

public class ClassPostSubmitResultCallback extends HttpCallback {

    public final ClassPostActivity activity;

    public ClassPostSubmitResultCallback(ClassPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String toastMsg) {
        activity.dismissProgressDialog();
        EventBus.getDefault().post(new ToggleEvent(true));
        FileUtils2.clearFormatsDir();
        ClassPostActivity.showHint(activity, activity.getString(R.string.class_post_activity_010));
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        activity.dismissProgressDialog();
        ClassPostActivity.showToast2(activity, strMsg);
        // The directory is cleared on this path too, so neither outcome leaves its contents
        // behind.
        FileUtils2.clearFormatsDir();
    }
}
