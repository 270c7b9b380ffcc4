/*
 * Tab listener for the rank screen: selecting any tab asks the activity to refresh the current tab
 * without using the index passed in, and reselecting a tab does nothing.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class RankTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final RankActivity activity;

    public RankTabListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        RankActivity.refreshCurrentTabFor(activity);
    }

    @Override
    public void onTabReselected(int index) {
    }
}
