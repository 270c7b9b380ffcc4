/*
 * Confirmation callback with empty handlers for both buttons, for dialogs that need a callback but
 * no follow-up action; the stored activity is never read.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

import app.dialog.ConfirmDialog.ConfirmCallback;

/**
 * 
 * 空白监听器
 * 
 */
public class LiveManageEmptyListener implements ConfirmCallback {

    public final LiveManageActivity activity;

    public LiveManageEmptyListener(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
    }

    @Override
    public void onCancel2() {
    }

}
