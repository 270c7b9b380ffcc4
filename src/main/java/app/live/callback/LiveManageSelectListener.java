/*
 * Opens LivePlayActivity for the live item picked in the list dialog. It reaches the management
 * activity through the list callback that created this listener.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import app.live.dialog.LiveListDialog;

public class LiveManageSelectListener implements LiveListDialog.OnLiveSelectListener {
    public final LiveManageListCallback callback;

    public LiveManageSelectListener(LiveManageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLiveSelected(LiveDetailVo item, int position) {
        // The host context comes from the management activity, not from the dialog.
        LivePlayActivity.start(LiveManageActivity.getHostContext(callback.activity), item);
    }
}
