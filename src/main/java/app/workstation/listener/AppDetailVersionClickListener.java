/*
 * Click handler that opens the copy user list for the app detail activity through
 * openCopyUserListStatic, the same call AppDetailVersionAltClickListener makes.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailVersionClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailVersionClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.openCopyUserListStatic(this.activity);
    }
}
