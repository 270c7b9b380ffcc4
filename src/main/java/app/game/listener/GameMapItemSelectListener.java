/*
 * Scrolls the game map to the station chosen in the station picker, using the picker's offset as
 * an index into bigItemViews.
 */
package app.game.listener;

import app.study.dialog.SelectStationDialog;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

public class GameMapItemSelectListener implements SelectStationDialog.StationSelectListener {

    public final GameMapActivity activity;

    public GameMapItemSelectListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStationSelected(int offset) {
        activity.scrollTo(activity.bigItemViews.get(offset));
    }


}
