/*
 * Updates the topic detail screen after a reward is given. It marks the topic as offered, selects
 * the reward icon and shows the new coin total. Nothing changes when the activity holds no topic.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import circle.dialog.RewardDialog;
import app.ui.util.CommonUtils;

public class TopicInfoOfferCallback implements RewardDialog.RewardListener {
    public final CircleTopicInfoActivity activity;

    @Override
    public void onReward(final int amount) {
        if (CircleTopicInfoActivity.getTopic(this.activity) != null) {
            CircleTopicInfoActivity.getTopic(this.activity).setDoYouOffered(true);
            CircleTopicInfoActivity.getRewardIcon(this.activity).setSelected(true);
            // The stored coin count is parsed with 0 as the fallback, so a stored 12 plus 5 shows
            // 17 and an unparsable value plus 5 shows 5. The topic's stored count itself is not
            // updated.
            CircleTopicInfoActivity.getRewardNumberText(this.activity).setText(CircleTopicInfoActivity
                    .formatRewardCount
                            (this.activity, CommonUtils.parseIntOrDefault(CircleTopicInfoActivity.getTopic(this
                                    .activity).getOfferedCoinNums(), 0) + amount));
        }
    }

    public TopicInfoOfferCallback(final CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
