/*
 * Opens the app detail screen for the submission of the rank entry captured at construction. It
 * uses the ranking activity's context and passes true to the read-other entry point.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsRankInfoVo;

public class WorkScoreRankClickListener implements View.OnClickListener {
    
    public final WorkScoreRankActivity activity;
    /**
     * Rank entry bound to this listener; its submit id is read only when the click happens.
     */
    public final AppsRankInfoVo rankInfo;

    public WorkScoreRankClickListener(WorkScoreRankActivity activity, AppsRankInfoVo rankInfo) {
        this.activity = activity;
        this.rankInfo = rankInfo;
    }

    @Override
    public void onClick(View view) {
        WorkstationAppDetailActivity.startDetailActivityReadOther(WorkScoreRankActivity.getRankContext(activity), rankInfo.getSubmitId(), true);
    }

}
