/*
 * Closes the score ranking screen when the header bar's left button is clicked, without setting a
 * result.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;

public class WorkScoreRankFinishCallback extends HeaderBar.HeaderClickListener {
    
    public final WorkScoreRankActivity activity;

    public WorkScoreRankFinishCallback(WorkScoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
