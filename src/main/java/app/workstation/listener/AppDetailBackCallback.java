/*
 * Makes the left header button on the app detail screen act like the system back key by calling
 * onBackPressed, so any back handling the activity overrides also runs.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailBackCallback extends HeaderBar.HeaderClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailBackCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.onBackPressed();
    }
}
