/*
 * Confirmation callback that, when the user confirms, opens the app's system settings page using
 * the activity's context; cancel does nothing.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

import app.ui.util.CommonUtils;
import app.dialog.ConfirmDialog.ConfirmCallback;

public class LiveListDialogListener2 implements ConfirmCallback {

    public final LiveListActivity activity;

    public LiveListDialogListener2(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // The context is taken from the activity through its static accessor at click time.
        CommonUtils.openAppSettings(LiveListActivity.getActivityContext(activity));
    }

    @Override
    public void onCancel2() {

    }

}
