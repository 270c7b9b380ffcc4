/*
 * Confirmation callback for a permission prompt in LivePlayActivity. Confirming forwards to the
 * activity's permission-confirmed step, and cancelling does nothing at all.
 */
package app.live.callback;

import app.dialog.ConfirmDialog;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayPermissionListener implements ConfirmDialog.ConfirmCallback {
    public final LivePlayActivity activity;

    public LivePlayPermissionListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        LivePlayActivity.callOnPermissionConfirmed(activity);
    }

    @Override
    public void onCancel() {

    }
}
