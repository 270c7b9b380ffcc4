/*
 * Closes the discussion screen when the header bar's left button is clicked, by finishing the
 * activity passed in at construction.
 */
package app.game.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

public class DiscussFinishCallback extends HeaderBar.HeaderClickListener {

    public final GameDiscussActivity activity;

    public DiscussFinishCallback(GameDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }


}
