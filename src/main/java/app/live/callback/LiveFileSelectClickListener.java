/*
 * Click handler that closes the action dialog and opens the live-file picker for this live,
 * passing its live id and live user id.
 */
package app.live.callback;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.SelectLiveFileActivity;

public class LiveFileSelectClickListener implements View.OnClickListener {
    public final LivePlayActivity activity;

    public LiveFileSelectClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        LivePlayActivity.getActionDialog(this.activity).dismiss();
        final Intent intent = new Intent(LivePlayActivity.getIntentContext(this.activity),
                SelectLiveFileActivity.class);
        intent.putExtra("liveId", this.activity.liveId);
        intent.putExtra("liveUserId", LivePlayActivity.getLiveUserId(this.activity));
        // Request code 1 is what identifies this picker's result when it comes back to the
        // activity's onActivityResult.
        this.activity.startActivityForResult(intent, 1);
    }
}
