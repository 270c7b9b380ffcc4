/*
 * Passes a returned page of rank entries to the ranking activity and then ends the list's refresh
 * state. On failure it ends the refresh state first and shows a warning.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsRankInfoVo;

import java.util.List;

public class WorkScoreRankDataCallback extends HttpCallback {

    public final WorkScoreRankActivity activity;
    
    public WorkScoreRankDataCallback(WorkScoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<AppsRankInfoVo> rankInfoVos = GsonUtils.fromJsonArray(response, AppsRankInfoVo[].class);
        WorkScoreRankActivity.applyRankList(activity, rankInfoVos);
        // Finishing the refresh after applyRankList means the list stops refreshing with the new
        // entries already applied.
        WorkScoreRankActivity.triggerFinishRefresh(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        WorkScoreRankActivity.triggerFinishRefresh(activity);
        WorkScoreRankActivity.showWarning(activity, msg);
    }

}
