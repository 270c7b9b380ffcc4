/*
 * Hides the raffle layout once the lottery dialog closes, reaching the result activity through the
 * chain of owners: start callback, click listener, then info callback.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.anim.group.ViewGroupAnimations;
import raffle.lottery.ui.LotteryDialog;

public class LotteryDialogCallback implements LotteryDialog.DismissListener {
    public final LotteryStartCallback owner;

    public LotteryDialogCallback(LotteryStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        ViewGroupAnimations.hideGroup(ExamResultActivity.getRaffleLayout(owner.owner.owner.activity));
    }
}
