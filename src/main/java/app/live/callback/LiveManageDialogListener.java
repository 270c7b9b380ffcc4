/*
 * Bottom-menu callback that starts a live through LiveManageActivity.startLive whichever item is
 * chosen; itemId is never read, so every menu entry has the same effect.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;

import app.dialog.BottomMenuDialog.ItemClickCallback;

/**
 *
 * 开启直播对话框事件
 *
 */
public class LiveManageDialogListener implements ItemClickCallback {

    public final LiveManageActivity activity;

    public LiveManageDialogListener(LiveManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int itemId) {
       LiveManageActivity.startLive(activity);
    }

}
