/*
 * Bottom-menu callback for the map screen: position 0 starts the download screen for the current
 * game id, and any other position opens the game info screen.
 */
package app.game.listener;

import app.dialog.BottomMenuDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

public class GameMapChoiceListener implements BottomMenuDialog.ItemClickCallback {
    public final GameMapActivity activity;

    public GameMapChoiceListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            // goto download
            GameDownloadActivity.start(GameMapActivity.getHostContext(activity), GameMapActivity.getGameId(activity));
        } else {
            // goto detail
            GameMapActivity.openGameInfo(activity);
        }
    }

}
