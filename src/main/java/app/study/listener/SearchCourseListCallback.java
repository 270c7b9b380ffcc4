/*
 * Applies one page of search results to SearchCourseActivity. It shows the result header with the
 * server's total count and replaces the list on page 1, appending otherwise. A 20-item threshold
 * decides whether the page index advances and load-more stays on. The second picker and its
 * divider become visible on the first success, and success and failure both end with
 * callRefreshData.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
	 * 搜索课程完成回调
	 */
	public class SearchCourseListCallback extends HttpCallback {
		public final SearchCourseActivity mActivity;

		public SearchCourseListCallback(SearchCourseActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			List<CourseItemBean> lesson = GsonUtils.fromJsonArray(json, CourseItemBean[].class);
			SearchCourseActivity.getResultHeaderLayout(mActivity).setVisibility(View.VISIBLE);
			// totalCount is the overall match count from the response, not the size of this page;
			// for example, 53 matches with 20 items here still shows 53.
			SearchCourseActivity.getResultSizeText(mActivity).setText("" + totalCount);
			if (SearchCourseActivity.getPageIndex(mActivity) == 1)
				SearchCourseActivity.getCourses(mActivity).clear();
			// 20 or more items advance the page index and allow load-more, while fewer items end
			// paging. The index moves only on success, so a failed load-more requests the same
			// page again.
			if (lesson.size() >= 20) {
				SearchCourseActivity.nextPageIndex(mActivity);
				SearchCourseActivity.getListView(mActivity).setLoadMoreAble(true);
			} else {
				SearchCourseActivity.getListView(mActivity).setLoadMoreAble(false);
			}
			// The visibility check means these views are revealed once, and later pages skip this
			// step.
			if (SearchCourseActivity.getPickerSecond(mActivity).getVisibility() != View.VISIBLE) {
				SearchCourseActivity.getPickerSecond(mActivity).setVisibility(View.VISIBLE);
				SearchCourseActivity.getViewDivider(mActivity).setVisibility(View.VISIBLE);
			}
			// Appends after the page-1 clear, so a fresh search shows only this page.
			SearchCourseActivity.getCourses(mActivity).addAll(lesson);
			SearchCourseActivity.getCourseAdapter(mActivity).notifyDataSetChanged();
			SearchCourseActivity.callRefreshData(mActivity);
		}

		@Override
		public void onFailure(int code, String message) {
			SearchCourseActivity.showToastText(mActivity, message);
			SearchCourseActivity.callRefreshData(mActivity);
		}
	}
