/*
 * Refreshes the score record activity's fragment whenever a different tab is selected, without
 * passing the tab index on. Reselecting the current tab does nothing.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.ScoreRecordActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class ScoreRecordTabCallback implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ScoreRecordActivity activity;

    public ScoreRecordTabCallback(ScoreRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tabIndex) {
        ScoreRecordActivity.refreshActivityFragment(activity);
    }

    @Override
    public void onTabReselected(int tabIndex) {
    }

}
