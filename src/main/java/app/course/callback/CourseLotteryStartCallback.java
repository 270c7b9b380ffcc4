/*
 * Handles the reply to starting a "KC" course lottery. Both outcomes first dismiss the loading
 * indicator that CourseLotteryClickListener showed. Success parses a LotteryStartResultVo and
 * opens a LotteryDialog with its lottery id and ticket, the course id as a string and type "KC".
 * CourseItemLotteryDialogCallback hides the lottery layout when the dialog closes. Failure shows
 * the error through the activity.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;
import raffle.lottery.ui.LotteryDialog;

public class CourseLotteryStartCallback extends HttpCallback {

    public final CourseLotteryClickListener owner;

    public CourseLotteryStartCallback(CourseLotteryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int statusCode, String message) {
        // Dismissed before parsing, so the early return on a null result still clears the
        // indicator.
        owner.owner.activity.dismissLoading();
        LotteryStartResultVo lotteryStartResultVo = GsonUtils.fromJson2(content, LotteryStartResultVo.class);
        if (lotteryStartResultVo == null) {
            return;
        }
        // The course id string and "KC" match the values CourseLotteryClickListener sent when
        // starting the draw.
        LotteryDialog lotteryDialog = new LotteryDialog(CourseInfoActivity.getCourseLotteryContext(owner.owner.activity), lotteryStartResultVo.getLotteryId(), lotteryStartResultVo.getTicket(),
                CourseInfoActivity.getCourseIdValue(owner.owner.activity) + "", "KC");
        lotteryDialog.setDismissListener(new CourseItemLotteryDialogCallback(CourseLotteryStartCallback.this));
        lotteryDialog.show();
    }

    @Override
    public void onFailure(int errorNo, String message) {
        owner.owner.activity.dismissLoading();
        CourseInfoActivity.showCourseLotteryStartError(owner.owner.activity, message);
    }

}
