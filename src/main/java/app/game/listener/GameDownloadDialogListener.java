/*
 * Permission callback for the download screen. A grant makes the activity build its views, and a
 * denial makes it show its permission dialog. The requesting state does nothing, so views are only
 * set up on a grant.
 */
package app.game.listener;

import app.permission.PermissionHelper;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;

public class GameDownloadDialogListener implements PermissionHelper.PermissionCallback {
    public final GameDownloadActivity activity;

    public GameDownloadDialogListener(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        GameDownloadActivity.callInitViews(activity);
    }

    @Override
    public void onPermissionRequesting() {
    }

    @Override
    public void onPermissionDenied() {
        GameDownloadActivity.callPermissionDialog(activity);
    }

}
