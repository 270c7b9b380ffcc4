/*
 * Header-bar handler for the download screen. A left click runs the activity's back handling.
 * Right and title clicks run the base behaviour first; the right click then switches edit mode and
 * the title click scrolls the activity's list to its bottom.
 */
package app.game.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDownloadActivity;

public class GameDownloadBackListener extends HeaderBar.HeaderClickListener {
    public final GameDownloadActivity activity;

    public GameDownloadBackListener(GameDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        GameDownloadActivity.switchEditMode(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // The list is fetched from the activity on each click, not kept here.
        CommonUtils.scrollListToBottom(GameDownloadActivity.getListView(activity));
    }

}
