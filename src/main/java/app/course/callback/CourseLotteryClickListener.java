/*
 * Click handler for the course lottery layout, built by CourseLotteryInfoCallback with a lottery
 * id. Until the course is loaded and read, it shows a study hint and stops. Otherwise it shows
 * loading and starts a "KC" lottery keyed by the course id, and CourseLotteryStartCallback handles
 * the reply.
 */
package app.course.callback;

import android.view.View;

import app.http.callbacks.ApiClient;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class CourseLotteryClickListener implements View.OnClickListener {

    public final CourseLotteryInfoCallback owner;
    public final long lotteryId;

    public CourseLotteryClickListener(CourseLotteryInfoCallback owner, long lotteryId) {
        this.owner = owner;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        // A null course and an unread course both take the hint branch.
        if (CourseInfoActivity.getCourse(owner.activity) == null || !CourseInfoActivity.getCourse(owner.activity).isHasReaded()) {
            CourseInfoActivity.showStudyHint(owner.activity, owner.activity.getString(R.string.course_info_activity_038));
            return;
        }
        owner.activity.showLoading();
        // The course id is turned into a string by concatenation, so id 42 is sent as "42" in the
        // slot where the "HD" path passes the session key.
        ApiClient.startLottery(lotteryId, "KC", CourseInfoActivity.getCourseIdValue(owner.activity) + "", new CourseLotteryStartCallback(CourseLotteryClickListener.this));
    }

}
