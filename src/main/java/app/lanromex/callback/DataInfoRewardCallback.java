/*
 * Updates DataInfoActivity after a reward. The coin text shows the data's obtained coins plus the
 * reward. The reward icon switches to its highlighted image unless the activity already reports a
 * reward, and the data is then flagged as rewarded.
 */
package app.lanromex.callback;

import app.client.core.function.reward.RewardHelper;
import app.ui.util.CommonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Reward callback.
 */
public class DataInfoRewardCallback implements RewardHelper.RewardListener {
    public final DataInfoActivity activity;

    public DataInfoRewardCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReward(int reward) {
        // A missing or non-numeric coin value counts as 0, so a reward of 5 on "12" shows 17 and
        // on "x" shows 5.
        int coin = CommonUtils.parseIntOrDefault(DataInfoActivity.getDataVo(activity).getObtainCoin(), 0) + reward;
        DataInfoActivity.getCoinText(activity).setText(activity.getString(R.string.data_info_activity_012, coin + ""));
        // The stored coin value is not updated, so a second reward adds to the original value
        // again.
        if (!DataInfoActivity.hasRewarded(activity)) {
            DataInfoActivity.getRewardIcon(activity).setImageResource(R.drawable.v4_pic_circle_icon_reward_hl);
        }
        DataInfoActivity.getDataVo(activity).setRewardFlag(true);
    }
}
