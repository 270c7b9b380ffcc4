/*
 * Applies a confirmed comment deletion on the vote screen. It removes the comment at the stored
 * position, lowers the total by one, rewrites the count label, shows or hides the view above the
 * comments by whether any remain, and redraws the list. A failure shows the server's message.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * 删除回调
 * 
 */
public class CircleVoteDeleteCallback extends HttpCallback {

    /**
     * Index into the activity's comment list; List.remove(int) drops the element at this index and
     * throws IndexOutOfBoundsException when it is outside the list.
     */
    public final int position;
    public final CircleVoteInfoActivity activity;

    public CircleVoteDeleteCallback(CircleVoteInfoActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String t, int errCode, String errMsg) {
        CircleVoteInfoActivity.showToast(activity, activity.getString(R.string.circle_vote_info_activity_017));
        CircleVoteInfoActivity.getCommentList(activity).remove(position);// 删除
        // The total is adjusted by hand rather than recounted: a total of 12 becomes 11, and the
        // label below shows 11.
        CircleVoteInfoActivity.setTotalCount(activity, CircleVoteInfoActivity.getCommentTotal(activity) - 1);
        CircleVoteInfoActivity.getCountView(activity).setText(activity.getString(R.string.circle_vote_info_activity_008, CircleVoteInfoActivity.getCommentTotal(activity)));// 数量
        // The tab bar above the comments is shown while comments remain and hidden once the list is
        // empty or null.
        CircleVoteInfoActivity.getPlaceholderView(activity).setVisibility(CircleVoteInfoActivity.getCommentList(activity) == null || CircleVoteInfoActivity.getCommentList(activity).isEmpty() ? View.GONE : View.VISIBLE);
        CircleVoteInfoActivity.getAdapter(activity).notifyDataSetChanged();// 刷新
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        CircleVoteInfoActivity.showMessage(activity, errMsg);// 显示消息
    }

}
