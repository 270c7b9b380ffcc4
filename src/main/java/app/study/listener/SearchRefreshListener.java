/*
 * Handles pull-to-refresh and load-more for search results. A refresh with an empty keyword only
 * ends the refresh state and sends no request. Otherwise paging restarts at page 1 and the results
 * reload.
 */
package app.study.listener;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 搜索列表下拉刷新
	 */
	public class SearchRefreshListener implements RefreshListView.RefreshListener {
		public final SearchCourseActivity mActivity;

		public SearchRefreshListener(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onRefresh() {
			// TextUtils.isEmpty treats both null and a zero-length keyword as empty.
			if (TextUtils.isEmpty(SearchCourseActivity.getKeyword(mActivity)))
				SearchCourseActivity.getListView(mActivity).finishRefresh();
			else {
				SearchCourseActivity.setPageIndex(mActivity, 1);
				SearchCourseActivity.callLoadCourses(mActivity);
			}
		}

		@Override
		public void onLoadMore() {
			// Load-more reuses the current page index, which SearchCourseListCallback has already
			// advanced after a full page.
			SearchCourseActivity.callLoadCourses(mActivity);
		}
	}
