/*
 * Click handler that opens the read user list for the app detail activity through
 * openReadUserListStatic, the same call AppDetailUpdateAltClickListener makes.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailUpdateClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailUpdateClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.openReadUserListStatic(this.activity);
    }
}
