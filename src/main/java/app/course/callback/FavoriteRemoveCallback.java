/*
 * Counterpart of FavoriteAddCallback: a successful remove clears the course's favourite flag and
 * sets the collect icon and text from it, giving the unselected icon and its label. A failure only
 * shows the error message.
 */
package app.course.callback;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 收藏移除回调
 */
public class FavoriteRemoveCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public FavoriteRemoveCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // As with the add callback, the course must already be loaded, because getCourse is used
        // without a null check.
        CourseInfoActivity.getCourse(activity).setHasFavrited(false);

        // 更新收藏状态
        if (CourseInfoActivity.getCourse(activity).isHasFavrited()) {
            CourseInfoActivity.getCollectIcon(activity).setSelected(true);
            CourseInfoActivity.getCollectText(activity).setText(activity.getString(R.string.course_info_activity_013));
        } else {
            CourseInfoActivity.getCollectIcon(activity).setSelected(false);
            CourseInfoActivity.getCollectText(activity).setText(activity.getString(R.string.course_info_activity_014));
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseInfoActivity.showFavoriteRemoveError(activity, msg);
    }
}
