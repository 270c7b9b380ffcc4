/*
 * Click handler for the scored-user tab of the app detail screen: it highlights tab 1, dims tab 2
 * and shows the scored user list. All of the activity's state is reached through its static
 * getters.
 */
package app.workstation.listener;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailScoredTabListener implements View.OnClickListener {
    private final WorkstationAppDetailActivity activity;

    public AppDetailScoredTabListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A visible tab 1 indicator means this tab is already current, so a repeat click does
        // nothing and the list is not rebuilt.
        if (WorkstationAppDetailActivity.getViewTab1(activity).getVisibility() == View.VISIBLE) {
            return;
        } else {
            WorkstationAppDetailActivity.getTvTab1(activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getListContext(activity), R.color.v4_sup_373d49));
            WorkstationAppDetailActivity.getViewTab1(activity).setVisibility(View.VISIBLE);
            WorkstationAppDetailActivity.getTvTab2(activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getMarkContext(activity), R.color.v4_text_aaaaaa));
            WorkstationAppDetailActivity.getViewTab2(activity).setVisibility(View.INVISIBLE);
            // Passes true here, where the unscored tab passes false for its own list.
            WorkstationAppDetailActivity.showUserList(activity, WorkstationAppDetailActivity.getAppsInfo(activity).getScoreUserList(), true);
        }
    }
}
