/*
 * When the reward dialog reports success, calls triggerLoadCoinInfo on the detail activity so the
 * reward list is requested again.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.reward.RewardDialog;

/**
 * 老师详情页打赏回调
 */
public class TeacherDetailPageListener implements RewardDialog.OnRewardListener {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailPageListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 打赏成功后刷新老师打赏信息列表
     */
    @Override
    public void onRewardSuccess(int leftReward) {
        TeacherDetailInfoActivity.triggerLoadCoinInfo(activity);
    }
}
