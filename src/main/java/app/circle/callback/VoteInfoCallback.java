/*
 * Loads a vote topic's details into CircleVoteInfoActivity. The JSON is parsed into a TopicVo,
 * bound and displayed, and the like state is refreshed. A finished topic then shows the finished
 * state. An unfinished one loads the vote result when its object stage is 3 and refreshes the vote
 * otherwise. A failed load shows the message and closes the screen.
 */
package app.circle.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

public class VoteInfoCallback extends HttpCallback {

    public final CircleVoteInfoActivity activity;

    public VoteInfoCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalNum, String extraData) {
        CircleVoteInfoActivity.bindTopic(activity, GsonUtils.fromJson2(t, TopicVo.class));
        CircleVoteInfoActivity.showTopic(activity, CircleVoteInfoActivity.getTopic(activity));
        CircleVoteInfoActivity.refreshLikeState(activity);
        // The stage check only changes what an unfinished topic does; a finished topic shows the
        // finished state in both branches.
        if (3 == CircleVoteInfoActivity.getTopic(activity).getObjStage()) {
            if (CircleVoteInfoActivity.getTopic(activity).isFinishFlag()) {
                CircleVoteInfoActivity.showFinished(activity);
            } else {
                CircleVoteInfoActivity.loadVoteResult(activity,
                        CircleVoteInfoActivity.getTopic(activity).getObjId());
            }
        } else {
            if (CircleVoteInfoActivity.getTopic(activity).isFinishFlag()) {
                CircleVoteInfoActivity.showFinished(activity);
            } else {
                CircleVoteInfoActivity.refreshVote(activity);
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        CircleVoteInfoActivity.showToast(activity, strMsg);
        activity.finish();
    }

}
