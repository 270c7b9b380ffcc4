/*
 * Updates the answer detail screen after a reward is given through the reward dialog. It marks the
 * answer as offered, raises the offered count, selects the offer icon and shows the new count,
 * formatted by the activity.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import circle.dialog.RewardDialog;

public class AnswerOfferCallback implements RewardDialog.RewardListener {
    public final AnswerDetailActivity activity;

    @Override
    public void onReward(final int amount) {
        AnswerDetailActivity.getAnswerVo(this.activity).setDoYouOffered(true);
        // Each call adds exactly one, whatever the amount, so a count of 2 becomes 3.
        AnswerDetailActivity.getAnswerVo(this.activity)
                .setOfferedCount(AnswerDetailActivity.getAnswerVo(this.activity).getOfferedCount() + 1);
        AnswerDetailActivity.getOfferIcon(this.activity).setSelected(true);
        AnswerDetailActivity.getOfferCountText(this.activity).setText(AnswerDetailActivity.formatCountText
                (this.activity, AnswerDetailActivity.getAnswerVo(this.activity).getOfferedCount()));
    }

    public AnswerOfferCallback(final AnswerDetailActivity activity) {
        this.activity = activity;
    }
}
