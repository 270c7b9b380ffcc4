/*
 * Dismiss listener for the lottery dialog opened by CourseInfoLotteryStartCallback on the "HD"
 * path; when the dialog closes it hides the course info screen's lottery layout.
 */
package app.course.callback;

import app.anim.group.ViewGroupAnimations;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import raffle.lottery.ui.LotteryDialog;

public class LotteryDialogCallback implements LotteryDialog.DismissListener {

    public final CourseInfoLotteryStartCallback owner;

    public LotteryDialogCallback(CourseInfoLotteryStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // owner.owner.parent goes from the start callback to its click listener and then to
        // CourseInfoLotteryInfoCallback, which holds the activity.
        ViewGroupAnimations.hideGroup(CourseInfoActivity.getLotteryLayout(owner.owner.parent.activity));
    }

}
