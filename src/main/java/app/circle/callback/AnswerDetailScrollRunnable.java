/*
 * Runs once the comment hint has been measured. It stores the hint's height as the list height,
 * then shows either the hint or the bottom and reward layouts by comparing the comment count with
 * the total count.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

/**
 * 测量提示视图高度后更新底部布局
 */
public class AnswerDetailScrollRunnable implements Runnable {
  public final AnswerDetailActivity activity;

  public AnswerDetailScrollRunnable(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AnswerDetailActivity.setListHeight(activity, AnswerDetailActivity.getCommentHint(activity).getHeight());
    // The check here is on the total count, not on the comment count: with a total of 0, no
    // visibility changes, whatever the comment count is.
    if (AnswerDetailActivity.getTotalCount(activity) > 0) {
      // Example: comment count 3 and total 3 shows the hint and hides the bottom layout; count 4
      // and total 3 shows the reward and bottom layouts and hides the hint.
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
