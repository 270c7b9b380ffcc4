/*
 * Opens the app detail screen for a given submission id from a rank list row. It uses the rank
 * adapter's context and passes true to the read-other entry point.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;

public class WorkScoreRankItemClickListener implements View.OnClickListener {
    
    public final WorkScoreRankActivity.RankAdapter listener;
    /**
     * Submission id fixed when this row's listener is created.
     */
    public final long id;

    public WorkScoreRankItemClickListener(WorkScoreRankActivity.RankAdapter listener, long id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.startDetailActivityReadOther(listener.context, this.id, true);
    }

}
