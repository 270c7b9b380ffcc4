/*
 * Click handler that opens WorkRemarkActivity for the submission shown on the detail screen. It
 * passes the screen's page context and the submitId taken from the screen's apps info.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkRemarkActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailRemarkListener implements View.OnClickListener {
    private final WorkstationAppDetailActivity activity;

    public AppDetailRemarkListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkRemarkActivity.start(WorkstationAppDetailActivity.getPageContext(activity), WorkstationAppDetailActivity.getAppsInfo(activity).getSubmitId());
    }
}
