/*
 * Click handler that opens the copy user list for the app detail activity through
 * openCopyUserListStatic, the same call AppDetailVersionClickListener makes.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailVersionAltClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailVersionAltClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkstationAppDetailActivity.openCopyUserListStatic(this.activity);
    }
}
