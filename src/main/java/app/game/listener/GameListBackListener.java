/*
 * Header-bar handler for the game list screen. A left click finishes the activity, and a title
 * click runs the base behaviour, then scrolls the list fragment to its top.
 */
package app.game.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameListActivity;

public class GameListBackListener extends HeaderBar.HeaderClickListener {
    public final GameListActivity activity;

    public GameListBackListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The fragment can be null, so it is checked before scrolling; the getter is called twice.
        if (GameListActivity.getListFragment(activity) != null) {
            GameListActivity.getListFragment(activity).scrollToTop();
        }
    }

}
