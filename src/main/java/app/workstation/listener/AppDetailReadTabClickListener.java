/*
 * Switches the app detail screen to its first tab, which lists read users. It darkens the first
 * tab title and shows its indicator, greys the second title and hides its indicator. It then binds
 * the activity's read user list with the flag true.
 */
package app.workstation.listener;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailReadTabClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailReadTabClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The indicator's visibility serves as the record of which tab is active, so a click on
        // the tab that is already active changes nothing and does not rebind the list.
        if (WorkstationAppDetailActivity.getViewTab1(this.activity).getVisibility() != View.VISIBLE) {
            WorkstationAppDetailActivity.getTvTab1(this.activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getCopyContext(this.activity), R.color.v4_sup_373d49));
            WorkstationAppDetailActivity.getViewTab1(this.activity).setVisibility(View.VISIBLE);
            WorkstationAppDetailActivity.getTvTab2(this.activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getReadContext(this.activity), R.color.v4_text_aaaaaa));
            // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab row does
            // not shift.
            WorkstationAppDetailActivity.getViewTab2(this.activity).setVisibility(View.INVISIBLE);
            WorkstationAppDetailActivity.bindReadUsersStatic(this.activity, WorkstationAppDetailActivity.getAppsInfo(this.activity)
                    .getReadUserList(), true);
        }
    }
}
