/*
 * Handles the choice made in LivePlayActivity's bottom menu. Choice 0 sends the leave request,
 * closes the live and finishes the activity. Any other choice first opens a confirmation dialog,
 * which LivePlayExitListener handles.
 */
package app.live.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;

public class LivePlayDialogListener implements BottomMenuDialog.ItemClickCallback {
    public final LivePlayActivity activity;

    public LivePlayDialogListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which) {
        if (which == 0) {
            // The activity closes right after the request is issued; a failure is reported later
            // through LivePlayRefreshCallback.
            ApiClient.leaveLive(activity.liveId, new LivePlayRefreshCallback(this));
            activity.closeLive();
            activity.finish();
        } else {
            new ConfirmDialog(LivePlayActivity.getHostContext(activity), activity.getString(R.string.live_play_activity_016),
                    new LivePlayExitListener(this)).show();
        }
    }
}
