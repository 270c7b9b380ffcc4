/*
 * Handles the lottery-info response for the course info screen. On success it parses the JSON into
 * a LotteryInfoVo, binds a click listener carrying its lottery id to the lottery layout, and picks
 * how the layout appears. On failure it passes the message to the activity. It is the root of the
 * chain CourseInfoLotteryClickListener, CourseInfoLotteryStartCallback, LotteryDialogCallback, and
 * each of these reaches the activity through its owner.
 */
package app.course.callback;

import app.anim.group.ViewGroupAnimations;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

public class CourseInfoLotteryInfoCallback extends HttpCallback {

    public final CourseInfoActivity activity;

    public CourseInfoLotteryInfoCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String message) {
        LotteryInfoVo lotteryInfoVo = GsonUtils.fromJson2(content, LotteryInfoVo.class);
        // An unparseable body returns early, leaving the layout with no new listener and no
        // visibility change.
        if (lotteryInfoVo == null) {
            return;
        }
        final long lotteryId = lotteryInfoVo.getLotteryId();
        CourseInfoActivity.getLotteryLayout(activity).setOnClickListener(new CourseInfoLotteryClickListener(CourseInfoLotteryInfoCallback.this, lotteryId));
        // A loaded, read course plays the layout's animations. An unread or missing course shows
        // only its second child.
        if (CourseInfoActivity.getCourse(activity) != null && CourseInfoActivity.getCourse(activity).isHasReaded()) {
            ViewGroupAnimations.startAnimations(CourseInfoActivity.getLotteryLayout(activity));
        } else {
            ViewGroupAnimations.showSecondChild(CourseInfoActivity.getLotteryLayout(activity));
        }
    }

    @Override
    public void onFailure(int errorNo, String message) {
        CourseInfoActivity.showLotteryInfoError(activity, message);
    }

}
