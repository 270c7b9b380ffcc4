/*
 * Runs once the header has been measured. It passes the header height to the activity, then shows
 * either the comment hint or the bottom and reward layouts, depending on how the comment count
 * compares with the total count. When the comment count is zero or less, no visibility changes.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

/**
 * 测量头部高度后更新底部布局
 */
public class AnswerDetailLayoutRunnable implements Runnable {
  public final AnswerDetailActivity activity;

  public AnswerDetailLayoutRunnable(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // getHeight returns 0 until the header has been laid out, so the height passed on depends on
    // this running after layout.
    AnswerDetailActivity.onActionSelected(activity, AnswerDetailActivity.getHeader(activity).getHeight());
    if (AnswerDetailActivity.getCommentCount(activity) > 0) {
      // Example: comment count 5 and total 10 shows the hint and hides the bottom layout; count 12
      // and total 10 shows the reward and bottom layouts and hides the hint. The first branch
      // leaves the reward layout as it was.
      if (AnswerDetailActivity.getCommentCount(activity) <= AnswerDetailActivity.getTotalCount(activity)) {
        AnswerDetailActivity.getBottomLayout(activity).setVisibility(View.GONE);
        AnswerDetailActivity.getCommentHint(activity).setVisibility(View.VISIBLE);
      } else {
        AnswerDetailActivity.getRewardLayout(activity).setVisibility(View.VISIBLE);
        AnswerDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        AnswerDetailActivity.getCommentHint(activity).setVisibility(View.GONE);
      }
    }
  }
}
