/*
 * Handles one page of course items for the selected course type. Page 1 replaces the list. A full
 * page of 20 advances the page and keeps load-more on. The adapter refresh and list reset follow.
 * On failure it only shows a toast and resets the list.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

public class CourseTypeListCallback extends HttpCallback {
    public final CourseTypeActivity activity;

    public CourseTypeListCallback(CourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        List<CourseItemBean> courses = GsonUtils.fromJsonArray(data, CourseItemBean[].class);

        if (CourseTypeActivity.getPageNo(this.activity) == 1) {
            CourseTypeActivity.getItems(this.activity).clear();
        }

        // The page advances only on a full page. For example, 20 items moves to the next page and
        // allows load-more; 7 items keeps the page number and turns load-more off.
        if (courses.size() >= 20) {
            CourseTypeActivity.nextPageNo(this.activity);
            CourseTypeActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            CourseTypeActivity.getListView(this.activity).setLoadMoreAble(false);
        }

        CourseTypeActivity.getItems(this.activity).addAll(courses);
        CourseTypeActivity.getAdapter(this.activity).notifyDataSetChanged();
        CourseTypeActivity.callResetList(this.activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Neither path of this callback hides the loading indicator; only the list state is reset.
        CourseTypeActivity.showToast(this.activity, errorMessage);
        CourseTypeActivity.callResetList(this.activity);
    }
}
