/*
 * Handles the reply to a comment delete on CourseInfoActivity. On success it removes that comment
 * from the list, decrements the displayed count, hides the comment section once the list is empty
 * and refreshes the adapter. On failure it shows the error.
 */
package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

public class CourseInfoDeleteCallback extends HttpCallback {
    public final CourseInfoActivity activity;
    public final int position;
    private final Object comment;

    public CourseInfoDeleteCallback(CourseInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // Fetches the comment at construction, so position must be a valid index when the request
        // is made.
        this.comment = CourseInfoActivity.getComments(activity).get(position);
    }

    @Override
    public void onSuccess(String result, int returnCode, String returnMsg) {
        CourseInfoActivity.showDeleteSuccess(activity, activity.getString(R.string.course_info_activity_034));

        // The comment held when the request was sent is removed, even if the list changed before
        // this reply.
        CourseInfoActivity.getComments(activity).remove(comment);
        // The count is decremented and then shown in the comment title.
        CourseInfoActivity.getCommentTitleText(activity).setText(activity.getString(R.string.course_info_activity_033, CourseInfoActivity.decrementCommentCount(activity)));
        // The comment section is shown only while comments remain.
        CourseInfoActivity.setCommentVisibility(activity, !CommonUtils.isCollectionEmpty(CourseInfoActivity.getComments(activity)));
        CourseInfoActivity.getCommentsAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        CourseInfoActivity.showDeleteError(activity, errorMessage);
    }
}
