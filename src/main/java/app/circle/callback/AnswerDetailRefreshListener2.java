/*
 * Handles pull-to-refresh and load-more on the comment list of the answer detail screen. Both
 * paths request comments through loadCommentPage, passing the activity's at-user text and image
 * content layout; they differ only in what they do before that call.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

/**
 * 答疑栏目动态详情中的评论列表回调
 */
public class AnswerDetailRefreshListener2 implements RefreshListView.RefreshListener {
  public final AnswerDetailActivity activity;

  public AnswerDetailRefreshListener2(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    // Load more calls setLayout before the request and does not touch the page index here, so the
    // page fetched is whatever the activity currently holds.
    AnswerDetailActivity.setLayout(activity);
    AnswerDetailActivity.loadCommentPage(activity, AnswerDetailActivity.getAtUserText(activity), AnswerDetailActivity.getImageContentLayout(activity));
  }

  @Override
  public void onRefresh() {
    activity.showLoading();
    // Setting the page index to 1 before the request makes a refresh start again from the first
    // page.
    AnswerDetailActivity.setPageIndex(activity, 1);
    AnswerDetailActivity.loadCommentPage(activity, AnswerDetailActivity.getAtUserText(activity), AnswerDetailActivity.getImageContentLayout(activity));
  }
}
