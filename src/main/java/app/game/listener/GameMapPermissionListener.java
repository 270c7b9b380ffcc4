/*
 * Bottom-menu callback on the map screen that ignores which entry was chosen: every position opens
 * the game info screen.
 */
package app.game.listener;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

public class GameMapPermissionListener implements BottomMenuDialog.ItemClickCallback {
    public final GameMapActivity activity;

    public GameMapPermissionListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // to see detail
        GameMapActivity.openGameInfo(activity);
    }

}
