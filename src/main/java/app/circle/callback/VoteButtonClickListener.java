package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

/**
 * 点赞按钮点击监听器。
 */
public class VoteButtonClickListener implements View.OnClickListener {
    public final CircleVoteInfoActivity activity;

    public VoteButtonClickListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * A click on the like layout toggles the like; one on the submit button sends the vote.
     */
    @Override
    public void onClick(View view) {
        if (view == CircleVoteInfoActivity.getLikeLayout(activity)) {
            CircleVoteInfoActivity.toggleLike(activity);
        } else if (view == CircleVoteInfoActivity.getSubmitButton(activity)) {
            activity.submitVote();
        }
    }
}
