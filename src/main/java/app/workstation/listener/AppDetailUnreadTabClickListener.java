/*
 * Switches the app detail screen to its second tab, which lists unread users. It darkens the
 * second tab title and shows its indicator, greys the first title and hides its indicator. It then
 * binds the activity's unread user list with the flag false.
 */
package app.workstation.listener;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailUnreadTabClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailUnreadTabClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The indicator's visibility serves as the record of which tab is active, so clicking the
        // tab already shown neither restyles it nor rebinds the list.
        if (WorkstationAppDetailActivity.getViewTab2(this.activity).getVisibility() != View.VISIBLE) {
            WorkstationAppDetailActivity.getTvTab2(this.activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getCcContext(this.activity), R.color.v4_sup_373d49));
            WorkstationAppDetailActivity.getViewTab2(this.activity).setVisibility(View.VISIBLE);
            WorkstationAppDetailActivity.getTvTab1(this.activity).setTextColor(ContextCompat.getColor(WorkstationAppDetailActivity.getUserContext(this.activity), R.color.v4_text_aaaaaa));
            // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab row does
            // not shift.
            WorkstationAppDetailActivity.getViewTab1(this.activity).setVisibility(View.INVISIBLE);
            WorkstationAppDetailActivity.bindReadUsersStatic(this.activity, WorkstationAppDetailActivity.getAppsInfo(this.activity)
                    .getUnReadUserList(), false);
        }
    }
}
