/*
 * Closes the game info screen when the header's left button is tapped; the other header buttons
 * keep the base class behaviour.
 */
package app.common.core.modules.game.listener;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameInfoActivity;

import app.ui.widget.HeaderBar;

/**
 * The header's left button closes the game info screen.
 */
public class GameInfoHeaderListener extends HeaderBar.HeaderClickListener {

    public final GameInfoActivity activity;

    public GameInfoHeaderListener(GameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
