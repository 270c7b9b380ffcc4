/*
 * Click handler for the unscored-user tab of the app detail screen: it highlights tab 2, dims tab
 * 1 and shows the unscored user list. It mirrors the scored tab handler with the two tabs swapped.
 */
package app.workstation.listener;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailUnscoredTabListener implements View.OnClickListener {
    private final WorkstationAppDetailActivity activity;

    public AppDetailUnscoredTabListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A visible tab 2 indicator means this tab is already current, so the click is ignored and
        // the colors and list stay as they are.
        if (WorkstationAppDetailActivity.getViewTab2(activity).getVisibility() == View.VISIBLE) {
            return;
        } else {
            WorkstationAppDetailActivity.getTvTab2(activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getRefuseContext(activity), R.color.v4_sup_373d49));
            WorkstationAppDetailActivity.getViewTab2(activity).setVisibility(View.VISIBLE);
            WorkstationAppDetailActivity.getTvTab1(activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getScoreContext(activity), R.color.v4_text_aaaaaa));
            WorkstationAppDetailActivity.getViewTab1(activity).setVisibility(View.INVISIBLE);
            // Passes false here, where the scored tab passes true for its list.
            WorkstationAppDetailActivity.showUserList(activity, WorkstationAppDetailActivity.getAppsInfo(activity).getUnScoreUserList(), false);
        }
    }
}
