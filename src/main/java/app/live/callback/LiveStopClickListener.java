/*
 * Click handler that closes the action dialog and then stops the live, so the dialog is gone
 * before the stop flow begins.
 */
package app.live.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LiveStopClickListener implements View.OnClickListener {
    public final LivePlayActivity activity;

    public LiveStopClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        LivePlayActivity.getActionDialog(this.activity).dismiss();
        LivePlayActivity.stopLive(this.activity);
    }
}
