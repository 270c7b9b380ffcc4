/*
 * Handles the server reply to liking a vote topic. On success it shows a toast, selects the like
 * icon, shows the count returned in the body and marks the topic as liked; on failure it shows the
 * server's message.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * 点赞回调
 * 
 */
public class CircleVoteAwesomeCallback extends HttpCallback {

    public final CircleVoteInfoActivity activity;

    public CircleVoteAwesomeCallback(CircleVoteInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        CircleVoteInfoActivity.showLikeToast(activity, activity.getString(R.string.circle_topic_info_activity_012));
        CircleVoteInfoActivity.getLikeIcon(activity).setSelected(true);
        // The body is parsed as the like count and must be plain integer text, or Integer.parseInt
        // throws NumberFormatException.
        CircleVoteInfoActivity.getLikeCountView(activity).setText(CircleVoteInfoActivity.formatCount(activity, Integer.parseInt(t)));// 点赞数量
        // The topic may not be loaded, so the liked flag is set only when one exists; the icon and
        // count are updated either way.
        if (CircleVoteInfoActivity.getTopic(activity) != null) {
            CircleVoteInfoActivity.getTopic(activity).setDoYouAwesomed(true);// 刷新点赞
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        CircleVoteInfoActivity.showWarning(activity, errMsg);
    }

}
