/*
 * Click handler for the lottery layout on the course info screen, built by
 * CourseInfoLotteryInfoCallback with the lottery id it parsed. It blocks the draw until the course
 * is loaded and marked read. Otherwise it shows loading and starts an "HD" lottery with the
 * session key, and CourseInfoLotteryStartCallback handles the reply.
 */
package app.course.callback;

import android.view.View;

import app.http.callbacks.ApiClient;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseInfoLotteryClickListener implements View.OnClickListener {

    public final CourseInfoLotteryInfoCallback parent;
    public final long lotteryId;

    public CourseInfoLotteryClickListener(CourseInfoLotteryInfoCallback owner, long lotteryId) {
        parent = owner;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        // A missing course is treated like an unread one: both show the read hint and stop before
        // any request.
        if (CourseInfoActivity.getCourse(parent.activity) == null || !CourseInfoActivity.getCourse(parent.activity).isHasReaded()) {
            CourseInfoActivity.showReadHint(parent.activity, parent.activity.getString(R.string.course_info_activity_038));
            return;
        }
        // CourseInfoLotteryStartCallback dismisses this indicator on both success and failure.
        parent.activity.showLoading();
        ApiClient.startLottery(lotteryId, "HD", CourseInfoActivity.getSessionKey(parent.activity), new CourseInfoLotteryStartCallback(this));
    }

}
