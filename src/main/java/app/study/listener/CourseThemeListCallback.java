/*
 * Handles one page of a theme's course list. On success it parses the page, drops old courses if
 * this is page 1, advances the page counter, appends, refreshes the adapter, resets the list state
 * and hides loading. On failure it hides loading, shows the error and resets the list state.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewCourseVo;

import java.util.List;

public class CourseThemeListCallback extends HttpCallback {
    public final CourseThemeActivity activity;

    public CourseThemeListCallback(CourseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        List<NewCourseVo> coursesList = GsonUtils.fromJsonArray(data, NewCourseVo[].class);

        // Page 1 means a fresh load, so earlier courses are removed before appending.
        if (CourseThemeActivity.getPageNo(this.activity) == 1) {
            CourseThemeActivity.getCourses(this.activity).clear();
        }
        // The page number advances on every success, including a short final page.
        CourseThemeActivity.nextPageNo(this.activity);
        CourseThemeActivity.getCourses(this.activity).addAll(coursesList);
        // Load-more stays on only after a full page of 20; for example, a page of 12 turns it off.
        CourseThemeActivity.getListView(this.activity).setLoadMoreAble(coursesList.size() >= 20);
        CourseThemeActivity.getAdapter(this.activity).notifyDataSetChanged();
        CourseThemeActivity.callResetList(this.activity);
        this.activity.hideLoading();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.hideLoading();
        CourseThemeActivity.showError(this.activity, errorMessage);
        CourseThemeActivity.callResetList(this.activity);
    }
}
