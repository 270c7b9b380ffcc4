package app.course.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.ui.util.CommonUtils;
import app.http.callbacks.HttpCallback;

public class CourseInfoDeleteCallback extends HttpCallback {
    public final CourseInfoActivity activity;
    public final int position;

    public CourseInfoDeleteCallback(CourseInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result, int returnCode, String returnMsg) {
        CourseInfoActivity.showDeleteSuccess(activity, activity.getString(R.string.course_info_activity_034));

        // position must still index the same comment; the list must not change between sending the
        // request and this reply.
        CourseInfoActivity.getComments(activity).remove(position);
        // The count is decremented and the title updated. The comment area is hidden once the list
        // is empty.
        CourseInfoActivity.getCommentTitleText(activity).setText(activity.getString(R.string.course_info_activity_033, CourseInfoActivity.decrementCommentCount(activity)));
        CourseInfoActivity.setCommentVisibility(activity, !CommonUtils.isCollectionEmpty(CourseInfoActivity.getComments(activity)));
        CourseInfoActivity.getCommentsAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        CourseInfoActivity.showDeleteError(activity, errorMessage);
    }
}
