package app.course.info;

import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;

/**
 * Favourite request callback; on success the favourite state is toggled and the button follows it, on
 * failure the error message is shown.
 */
public class CourseFavoriteCallback extends HttpCallback {

    public final CourseInfoFragment fragment;

    public CourseFavoriteCallback(CourseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url, int flag, String jsonStr) {
        CourseInfoFragment.refreshAfterScore(fragment);
        // The favourite state is toggled; the collect button follows the flag
        CourseInfoFragment.getCourse2(fragment).setHasFavrited(!CourseInfoFragment.getCourse2(fragment).isHasFavrited());
        if (CourseInfoFragment.getCourse2(fragment).isHasFavrited()) {
            CourseInfoFragment.getCollectIcon(fragment).setSelected(true);
            CourseInfoFragment.getCollectText(fragment).setText(fragment.getString(R.string.course_info_activity_013));
        } else {
            CourseInfoFragment.getCollectIcon(fragment).setSelected(false);
            CourseInfoFragment.getCollectText(fragment).setText(fragment.getString(R.string.course_info_activity_014));
        }
    }

    @Override
    public void onFailure(int flag, String errorInfo) {
        // The failure path calls the share refresh, not the score refresh used on success.
        CourseInfoFragment.refreshAfterShare(fragment);
        CourseInfoFragment.showMessage(fragment, errorInfo);
    }
}
