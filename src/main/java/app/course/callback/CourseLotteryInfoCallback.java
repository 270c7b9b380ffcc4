/*
 * Handles the lottery-info response for the "KC" course lottery on the course info screen. Success
 * parses a LotteryInfoVo, attaches a CourseLotteryClickListener with its lottery id to the lottery
 * layout, and picks how the layout appears. Failure hands the message to the activity. Later steps
 * reach the activity through this object's field.
 */
package app.course.callback;

import app.anim.group.ViewGroupAnimations;
import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.LotteryInfoVo;

public class CourseLotteryInfoCallback extends HttpCallback {

    public final CourseInfoActivity activity;

    public CourseLotteryInfoCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String message) {
        LotteryInfoVo lotteryInfoVo = GsonUtils.fromJson2(content, LotteryInfoVo.class);
        // A body that fails to parse returns early, so no listener is attached and the layout is
        // left as it was.
        if (lotteryInfoVo == null) {
            return;
        }
        final long lotteryId = lotteryInfoVo.getLotteryId();
        CourseInfoActivity.getLotteryLayout(activity).setOnClickListener(new CourseLotteryClickListener(CourseLotteryInfoCallback.this, lotteryId));
        // A loaded, read course plays the layout's animations, while an unread or missing one
        // shows only its second child.
        if (CourseInfoActivity.getCourse(activity) != null && CourseInfoActivity.getCourse(activity).isHasReaded()) {
            ViewGroupAnimations.startAnimations(CourseInfoActivity.getLotteryLayout(activity));
        } else {
            ViewGroupAnimations.showSecondChild(CourseInfoActivity.getLotteryLayout(activity));
        }
    }

    @Override
    public void onFailure(int errorNo, String message) {
        // Failure leaves the layout untouched and only reports the message.
        CourseInfoActivity.showCourseLotteryError(activity, message);
    }

}
