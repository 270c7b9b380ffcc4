/*
 * Switches the comment ordering from 1 to 2 when the first tab is tapped. It shows a toast, resets
 * to page 1 and reloads through reportTaskItem.
 */
package app.course.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.util.MessageUtils;

public class CourseInfoTabOneClickListener implements View.OnClickListener {

    public final CourseInfoActivity activity;

    public CourseInfoTabOneClickListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing when the ordering is already 2, which avoids a repeated reload.
        if (CourseInfoActivity.getCommentOrder(activity) == 1) {
            MessageUtils.showToast(CourseInfoActivity.getNewCourseTitleLayout(activity));
            CourseInfoActivity.setPageIndex(activity, 1);
            CourseInfoActivity.setCommentOrder(activity, 2);
            CourseInfoActivity.reportTaskItem(activity);
        }
    }
}
