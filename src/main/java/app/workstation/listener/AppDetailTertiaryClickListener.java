/*
 * Click handler that opens the score rank view for the app detail activity through its static
 * openScoreRankStatic helper; it is the only listener here that leads there.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailTertiaryClickListener implements View.OnClickListener {

    public final WorkstationAppDetailActivity activity;

    public AppDetailTertiaryClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.openScoreRankStatic(this.activity);
    }
}
