/*
 * Loads one page of topic comments. It parses the JSON array, replaces the list on page 1 or
 * appends to it otherwise, turns load-more on or off by comparing the page with the page size, and
 * updates the comment count text. Success and failure end the same way: the list refresh finishes,
 * the loading indicator closes if a submit was in progress, and the title view shows only when
 * comments exist.
 */
package app.circle.callback;

import android.view.View;
import android.widget.TextView;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import java.util.List;

/**
 * 加载回帖
 */
public class CircleTopicCommentCallback extends HttpCallback {
  public final CircleTopicInfoActivity activity;

  public CircleTopicCommentCallback(CircleTopicInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * The second argument, named pageIndex, is stored in pendingRequests, and only when the body is
   * not empty; the third argument, topicId, is not read.
   */
  @Override
  public void onSuccess(String response, int pageIndex, String topicId) {
    if (!CommonUtils.isNullOrEmptyText(response)) {
      activity.pendingRequests = pageIndex;
      // parse topic comments page
      List<CommentVo2> comments = GsonUtils.fromJsonArray(response, CommentVo2[].class);
      // Only page 1 clears the existing comments, so a refresh replaces the list while later pages
      // append to it.
      if (1 == CircleTopicInfoActivity.getPageIndex(activity)) {
        CircleTopicInfoActivity.getComments(activity).clear();
      }

      // Example with a page size of 10: 7 comments turns load-more off, and 10 turns it on. A
      // count above the page size leaves the setting unchanged.
      int now = comments.size();
      if (now < CircleTopicInfoActivity.getPageSize(activity)) {
        CircleTopicInfoActivity.getListView(activity).setLoadMoreAble(false);
      } else if (now == CircleTopicInfoActivity.getPageSize(activity)) {
        CircleTopicInfoActivity.getListView(activity).setLoadMoreAble(true);
      }
      CircleTopicInfoActivity.getComments(activity).addAll(comments);
      CircleTopicInfoActivity.getAdapter(activity).notifyDataSetChanged();
      TextView countText = CircleTopicInfoActivity.getCommentCountText(activity);
      // The count text is filled from getPendingRequests after the list has been updated.
      countText.setText(activity.getString(R.string.circle_topic_info_activity_011, CircleTopicInfoActivity.getPendingRequests(activity)));
    } else {
      // An empty body stops further paging but keeps the comments already shown.
      CircleTopicInfoActivity.getListView(activity).setLoadMoreAble(false);
    }

    // finish list refreshing
    activity.finishListRefresh();
    // dismiss loading view
    if (CircleTopicInfoActivity.isSubmitting(activity)) {
      // Dismissing only while submitting, then clearing the flag, means one submit closes the
      // loading indicator once.
      MessageUtils.dismissLoading();
      CircleTopicInfoActivity.setSubmitting(activity, false);
    }
    // The title is hidden when the comment list is null or empty, so it follows whatever the list
    // holds after this page.
    CircleTopicInfoActivity.getNewCourseTitle(activity).setVisibility(CircleTopicInfoActivity.getComments(activity) == null || CircleTopicInfoActivity.getComments(activity).isEmpty() ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    // On failure the existing comments stay. The tail below matches onSuccess, so the list still
    // finishes refreshing.
    CircleTopicInfoActivity.showLoadCommentsErrorToast(activity, errMsg);
    // finish list refreshing
    activity.finishListRefresh();
    // dismiss loading view
    if (CircleTopicInfoActivity.isSubmitting(activity)) {
      MessageUtils.dismissLoading();
      CircleTopicInfoActivity.setSubmitting(activity, false);
    }
    CircleTopicInfoActivity.getNewCourseTitle(activity).setVisibility(CircleTopicInfoActivity.getComments(activity) == null || CircleTopicInfoActivity.getComments(activity).isEmpty() ? View.GONE : View.VISIBLE);
  }
}
