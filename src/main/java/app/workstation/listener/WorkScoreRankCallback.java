/*
 * Receives the user's own rank for the score ranking screen, binds it, and then loads the next
 * page of the rank list, so the list request follows the personal rank. On failure it hides
 * progress, shows the message and hides the personal rank block.
 */
package app.workstation.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkScoreRankActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsMyRankVo;

public class WorkScoreRankCallback extends HttpCallback {
    
    public final WorkScoreRankActivity activity;

    public WorkScoreRankCallback(WorkScoreRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        AppsMyRankVo appsMyRankVo = GsonUtils.fromJson(response, AppsMyRankVo.class);
        WorkScoreRankActivity.bindMyRank(activity, appsMyRankVo);
        WorkScoreRankActivity.loadMore(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.dismissProgressDialog();
        WorkScoreRankActivity.showErrorMessage(activity, msg);
        WorkScoreRankActivity.getMyRankLayout(activity).setVisibility(View.GONE);
    }

}
