/*
 * Switches the comment ordering from 2 to 1 when the second tab is tapped. It shows a toast,
 * resets to page 1 and reloads, mirroring CourseInfoTabOneClickListener.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.util.MessageUtils;

public class CourseInfoTabTwoClickListener implements View.OnClickListener {

    public final CourseInfoActivity activity;

    public CourseInfoTabTwoClickListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reload happens only when the current ordering is 2. A tap in any other state is
        // ignored.
        if (CourseInfoActivity.getCommentOrder(activity) == 2) {
            MessageUtils.showToast(CourseInfoActivity.getCommentTitleLabel(activity));
            CourseInfoActivity.setPageIndex(activity, 1);
            CourseInfoActivity.setCommentOrder(activity, 1);
            CourseInfoActivity.reportTaskItem(activity);
        }
    }
}
