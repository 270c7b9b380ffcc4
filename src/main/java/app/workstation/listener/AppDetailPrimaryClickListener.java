/*
 * Click handler that opens the score record view for the app detail activity through its static
 * openScoreRecordStatic helper, the same call the secondary listener makes.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailPrimaryClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailPrimaryClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.openScoreRecordStatic(this.activity);
    }
}
