/*
 * Header bar listener for the rank screen. The left button closes it, the right button opens the
 * department filter popup, and a click on the title refreshes the current tab. The right and title
 * handlers call the base handling before their own action.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;

import app.ui.widget.HeaderBar;

public class RankToolbarListener extends HeaderBar.HeaderClickListener {

    public final RankActivity activity;

    public RankToolbarListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        RankActivity.showDepartmentPopupFor(activity);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        RankActivity.refreshCurrentTabFor(activity);
    }
}
