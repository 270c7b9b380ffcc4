/*
 * Handles the match info response if the activity is still running. It copies the match id,
 * countdown, questions, opponent question results and opponent info into the activity, then shows
 * the opponent. A body that does not parse, or a failed request, leads to showMatchFailure
 * instead.
 */
package pk.alrevo.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkMatchInfoVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkMatchInfoCallback extends HttpCallback {
    public final PKHomeActivity activity;

    public PkMatchInfoCallback(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int status, String message) {
        // Both outcomes return early once the activity is finished, so a late response leaves its
        // state alone.
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        PkMatchInfoVo data = GsonUtils.fromJson(response, PkMatchInfoVo.class);
        if (data != null) {
            PKHomeActivity.setMatchId(this.activity, data.getMatchVo().getMatchId());
            // Integer division by 1000L truncates: a countdown of 30500 is stored as 30.
            PKHomeActivity.setCountdownTotal(this.activity, data.getRulesVo().getCountdown() / 1000L);
            PKHomeActivity.setQuestions(this.activity, data.getQuestionVos());
            PKHomeActivity.setQuestionResults(this.activity, data.getOtherQuestionResult());
            PKHomeActivity.setOpponentInfo(this.activity, data.getOtherUserInfo());
            PKHomeActivity.showOpponent(this.activity);
        } else {
            // The failure text is a string resource with "_02" appended. PkMatchQueuingCallback
            // uses the same resource with "_01", which tells the two parse failures apart.
            PKHomeActivity.showMatchFailure(this.activity, this.activity.getString(R.string
                    .pk_home_activity_030) + "_02");
        }
    }

    @Override
    public void onFailure(int status, String message) {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        PKHomeActivity.showMatchFailure(this.activity, message);
    }
}
