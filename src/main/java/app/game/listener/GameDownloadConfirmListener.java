/*
 * Confirm-dialog callback for the download screen: confirming removes the activity's selected
 * entries, and cancelling does nothing, so the selection stays as it was.
 */
package app.game.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;

public class GameDownloadConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final GameDownloadActivity activity;

    public GameDownloadConfirmListener(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        GameDownloadActivity.removeSelected(activity);
    }

    @Override
    public void onCancel2() {
    }

}
