/*
 * Confirm-dialog callback that closes the download screen whichever choice is made. Confirming
 * first opens the app settings page, using the host activity returned by getHostActivity.
 */
package app.game.listener;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;

public class GameDownloadExitListener implements ConfirmDialog.ConfirmCallback {
    public final GameDownloadActivity activity;

    public GameDownloadExitListener(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Settings are launched before finish is called, from the host activity rather than this
        // one.
        CommonUtils.openAppSettings(GameDownloadActivity.getHostActivity(activity));
        activity.finish();
    }

    @Override
    public void onCancel2() {
        activity.finish();
    }

}
