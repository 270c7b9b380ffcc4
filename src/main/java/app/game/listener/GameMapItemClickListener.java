/*
 * Maps a tapped map item view to its game item and selects that item in the game map activity.
 */
package app.game.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

public class GameMapItemClickListener implements View.OnClickListener {

    public final GameMapActivity activity;

    public GameMapItemClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Relies on itemViews and mapItems sharing indexes. A view that is not in itemViews gives
        // indexOf -1, and get then throws.
        GameItemVo item = activity.mapItems.get(activity.itemViews.indexOf(v)).getGameItem();

        activity.selectItem(item);
    }


}
