/*
 * Callback for the reward dialog: it stores the chosen amount as the adopt award, then refreshes
 * the reward display.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

import circle.dialog.RewardDialog;

/**
 * 悬赏金额选择的回调
 */
public class PostQuestionPageListener implements RewardDialog.RewardListener {
  public final PostQuestionActivity activity;

  public PostQuestionPageListener(PostQuestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReward(int account) {
    // The amount is stored before refreshRewardOf so the refresh shows the new value.
    PostQuestionActivity.setAdoptAward(activity, account);
    PostQuestionActivity.refreshRewardOf(activity);
  }
}
