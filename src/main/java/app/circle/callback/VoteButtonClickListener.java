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
     * Only clicks on the like layout toggle the like. Any other view that shares this listener is
     * ignored.
     */
    @Override
    public void onClick(View paramView) {
        if (paramView == CircleVoteInfoActivity.getLikeLayout(activity)) {
            CircleVoteInfoActivity.toggleLike(activity);
        }
    }
}
