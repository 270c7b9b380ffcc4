/*
 * Click handler that opens the score ranking of the given WorkstationAppDetailActivity through its
 * static openScoreRankStatic; it ignores the clicked view.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class AppDetailClickListener implements View.OnClickListener {
    private final WorkstationAppDetailActivity activity;

    public AppDetailClickListener(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkstationAppDetailActivity.openScoreRankStatic(activity);
    }
}
