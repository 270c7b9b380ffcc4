/*
 * Dismiss listener for the lottery dialog opened by CourseLotteryStartCallback on the "KC" path;
 * when the dialog closes it hides the course info screen's lottery layout.
 */
package app.course.callback;

import app.anim.group.ViewGroupAnimations;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import raffle.lottery.ui.LotteryDialog;

public class CourseItemLotteryDialogCallback implements LotteryDialog.DismissListener {

    public final CourseLotteryStartCallback owner;

    public CourseItemLotteryDialogCallback(CourseLotteryStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // owner.owner.owner walks from the start callback to its click listener and then to
        // CourseLotteryInfoCallback, which holds the activity.
        ViewGroupAnimations.hideGroup(CourseInfoActivity.getLotteryLayout(owner.owner.owner.activity));
    }

}
