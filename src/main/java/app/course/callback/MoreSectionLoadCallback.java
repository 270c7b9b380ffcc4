/*
 * Applies a page of sections to MoreSectionCourseActivity. Page 1 replaces the list and later
 * pages append. Load-more is enabled only after a full page. Both outcomes dismiss the progress
 * dialog and end the refresh, and a failure steps the page number back.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.MoreSectionCourseActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class MoreSectionLoadCallback extends HttpCallback {

    public final MoreSectionCourseActivity activity;

    public MoreSectionLoadCallback(MoreSectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int pageCount, String returnMsg) {
        activity.dismissProgressDialog();
        MoreSectionCourseActivity.setSectionPageCount(activity, pageCount);
        List<CourseSectionItemVo> proCourses =
                GsonUtils.fromJsonArray(result, CourseSectionItemVo[].class);
        // 列表加载
        MoreSectionCourseActivity.getListView(activity).setLoadMoreAble(proCourses.size() >= MoreSectionCourseActivity.getPageSize(activity));
        // Clearing only on page 1 makes a pull-to-refresh replace the list instead of duplicating
        // it.
        if (MoreSectionCourseActivity.getPageNumber(activity) == 1) {
            MoreSectionCourseActivity.getSections(activity).clear();
        }
        MoreSectionCourseActivity.getSections(activity).addAll(proCourses);
        MoreSectionCourseActivity.getCourseAdapter(activity).notifyDataSetChanged();
        MoreSectionCourseActivity.invokeFinishRefreshing(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissProgressDialog();
        MoreSectionCourseActivity.showMessage(activity, errorMessage);
        MoreSectionCourseActivity.invokeFinishRefreshing(activity);
        // Undoes the increment made by MoreSectionRefreshListener.onLoadMore, so the next
        // load-more asks for the same page again.
        MoreSectionCourseActivity.getAndDecrementPageNumber(activity);
    }

}
