/*
 * Handles the reply to starting an "HD" lottery from the course info screen. Both outcomes first
 * dismiss the loading indicator that CourseInfoLotteryClickListener showed. On success the JSON
 * becomes a LotteryStartResultVo and a LotteryDialog opens with its lottery id, ticket and the
 * session key. Closing that dialog hides the lottery layout through LotteryDialogCallback. On
 * failure the activity shows the error message.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryStartResultVo;
import raffle.lottery.ui.LotteryDialog;

public class CourseInfoLotteryStartCallback extends HttpCallback {

    public final CourseInfoLotteryClickListener owner;

    public CourseInfoLotteryStartCallback(CourseInfoLotteryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content, int statusCode, String message) {
        // Dismissed before parsing, so the early return on a null result does not leave the
        // indicator showing.
        owner.parent.activity.dismissLoading();
        LotteryStartResultVo lotteryStartResultVo = GsonUtils.fromJson2(content, LotteryStartResultVo.class);
        if (lotteryStartResultVo == null) {
            return;
        }
        LotteryDialog lotteryDialog = new LotteryDialog(CourseInfoActivity.getLotteryContext(owner.parent.activity), lotteryStartResultVo.getLotteryId(), lotteryStartResultVo.getTicket(),
                CourseInfoActivity.getSessionKey(owner.parent.activity), "HD");
        // The listener is set before show() so the dismissal is caught.
        lotteryDialog.setDismissListener(new LotteryDialogCallback(CourseInfoLotteryStartCallback.this));
        lotteryDialog.show();
    }

    @Override
    public void onFailure(int errorNo, String message) {
        owner.parent.activity.dismissLoading();
        CourseInfoActivity.showLotteryStartError(owner.parent.activity, message);
    }

}
