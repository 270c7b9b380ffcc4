/*
 * Header-bar handler for the game info screen: a left click finishes the activity, and the other
 * header clicks keep the base class behaviour.
 */
package app.game.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameInfoActivity;

public class GameInfoBackListener extends HeaderBar.HeaderClickListener {
    public final GameInfoActivity activity;

    public GameInfoBackListener(GameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
