/*
 * When the lottery dialog is dismissed, hides the result activity's raffle layout with the group
 * animation. It reaches the activity through the start callback, click listener and info callback
 * chain.
 */
package app.audio.exam;

import app.anim.group.ViewGroupAnimations;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

import raffle.lottery.ui.LotteryDialog;

public class LotteryDialogCallback2 implements LotteryDialog.DismissListener {
    public LotteryDialogCallback2(LotteryStartCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        ViewGroupAnimations.hideGroup(NotExamResultActivity.getRaffleLayout(parent.parent.parent.activity));
    }

    public final LotteryStartCallback2 parent;
}
