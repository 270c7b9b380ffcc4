/*
 * Closes the game list screen when the header's left button is tapped; the other header buttons
 * keep the base class behaviour.
 */
package app.common.core.modules.game.listener;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameListActivity;

import app.ui.widget.HeaderBar;

/**
 * The header's left button closes the game list screen.
 */
public class GameListHeaderListener extends HeaderBar.HeaderClickListener {

    public final GameListActivity activity;

    public GameListHeaderListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
