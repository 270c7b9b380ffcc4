/*
 * Receives a page of comments for the vote detail screen and merges it into the activity's comment
 * list. Page 1 replaces the list and later pages append to it. The size of the returned page
 * decides whether the list view still offers load-more. Both success and failure then refresh the
 * list, close the progress dialog if a load was flagged, and recompute the empty view's visibility
 * from the list contents.
 */
package app.circle.callback;

import android.view.View;
import android.widget.TextView;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

public class CommentsLoadCallback extends HttpCallback {

    public final CircleVoteInfoActivity activity;

    public CommentsLoadCallback(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int totalCount, String extraData) {
        if (!CommonUtils.isNullOrEmptyText(result)) {
            CircleVoteInfoActivity.setTotalCount(activity, totalCount);
            List list = GsonUtils.fromJsonArray(result, CommentVo2[].class);
            // Page 1 means a fresh load, so earlier comments are dropped before the new ones are
            // added.
            if (1 == CircleVoteInfoActivity.getPageIndex(activity)) {
                CircleVoteInfoActivity.getCommentList(activity).clear();
            }
            final int size = list.size();
            // A short page marks the end. With a page size of 10, 7 items disable load-more while
            // exactly 10 keep it on. A page larger than the page size leaves the setting as it
            // was.
            if (size < CircleVoteInfoActivity.getPageSize(activity)) {
                CircleVoteInfoActivity.getCommentListView(activity).setLoadMoreAble(false);
            } else if (size == CircleVoteInfoActivity.getPageSize(activity)) {
                CircleVoteInfoActivity.getCommentListView(activity).setLoadMoreAble(true);
            }
            CircleVoteInfoActivity.getCommentList(activity).addAll(list);
            CircleVoteInfoActivity.getCommentAdapter(activity).notifyDataSetChanged();
            TextView countText = CircleVoteInfoActivity.getCommentCountText(activity);
            countText.setText(
                    activity.getString(
                            R.string.circle_vote_info_activity_008,
                            CircleVoteInfoActivity.getCommentTotal(activity)));
            // The topic may not be loaded yet. When it is, its comment count is set to the server
            // total and the like state is redrawn to match.
            if (CircleVoteInfoActivity.getTopic(activity) != null) {
                CircleVoteInfoActivity.getTopic(activity).setCountOfComments("" + totalCount);
                CircleVoteInfoActivity.refreshLikeState(activity);
            }
        } else {
            // An empty or null body counts as no more data: load-more is turned off and the
            // existing list is kept.
            CircleVoteInfoActivity.getCommentListView(activity).setLoadMoreAble(false);
        }
        activity.refreshList();
        // The loading flag guards the dialog, so it is dismissed only once and the flag is cleared
        // for the next load.
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.dismissProgressDialog();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
        // The empty view is hidden when the list is null or empty and shown otherwise, and this
        // check runs after every response.
        CircleVoteInfoActivity.getEmptyView(activity).setVisibility(
                CircleVoteInfoActivity.getCommentList(activity) == null
                        || CircleVoteInfoActivity.getCommentList(activity).isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        CircleVoteInfoActivity.showFailureToast(activity, errorMsg);
        activity.refreshList();
        if (CircleVoteInfoActivity.isLoading(activity)) {
            activity.dismissProgressDialog();
            CircleVoteInfoActivity.setLoading(activity, false);
        }
        CircleVoteInfoActivity.getEmptyView(activity).setVisibility(
                CircleVoteInfoActivity.getCommentList(activity) == null
                        || CircleVoteInfoActivity.getCommentList(activity).isEmpty() ? View.GONE : View.VISIBLE);
    }

}
