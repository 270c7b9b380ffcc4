/*
 * Handles the server response to removing one comment from a topic. The comment object is captured
 * when the callback is built. On success it is removed from the activity's list, the count text
 * shows the value returned by decrementPendingRequests, and the section title is hidden when no
 * comments remain. The adapter is then refreshed.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import app.http.callbacks.HttpCallback;

/**
 * Callback for removing a comment from topic.
 */
public class CircleTopicRemoveCallback extends HttpCallback {

    public final CircleTopicInfoActivity activity;
    public final int position;
    private final Object comment;

    public CircleTopicRemoveCallback(CircleTopicInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        // position must be a valid index into the comments list when this callback is built, or
        // get throws IndexOutOfBoundsException.
        this.comment = CircleTopicInfoActivity.getComments(activity).get(position);
    }

    @Override
    public void onSuccess(String response, int responseCode, String msg) {
        CircleTopicInfoActivity.showSuccessToast(activity, activity.getString(R.string.circle_topic_info_activity_022));
        // Removes the comment held when the request was sent, even if the list changed since.
        CircleTopicInfoActivity.getComments(activity).remove(comment);
        // If the held comment is no longer in the list, remove changes nothing, yet
        // decrementPendingRequests is still called and its result is formatted into the count
        // string.
        CircleTopicInfoActivity.getCommentCountText(activity).setText(
                activity.getString(R.string.circle_topic_info_activity_011,
                        CircleTopicInfoActivity.decrementPendingRequests(activity)));
        // A null or empty list hides the title; one or more comments shows it.
        CircleTopicInfoActivity.getNewCourseTitle(activity).setVisibility(
                CircleTopicInfoActivity.getComments(activity) == null
                        || CircleTopicInfoActivity.getComments(activity).isEmpty() ? View.GONE : View.VISIBLE);
        CircleTopicInfoActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int responseCode, String msg) {
        CircleTopicInfoActivity.showRemoveFailure(activity, msg);
    }
}
