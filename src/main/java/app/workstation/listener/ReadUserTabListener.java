/*
 * Tab listener for the read user list that ignores both selection and reselection, so switching
 * tabs causes no reload or state change through this class.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.ReadUserListActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class ReadUserTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final ReadUserListActivity activity;

    public ReadUserTabListener(ReadUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // nothing to do when selected
    }

    @Override
    public void onTabReselected(int position) {
        // nothing to do when reselected
    }
}
