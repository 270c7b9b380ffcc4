/*
 * Callback that runs the search screen's triggerSearch whenever EditorActionHelper reports an
 * action.
 */
package app.study.listener;

import app.ui.util.EditorActionHelper;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 触发搜索
	 */
	public class SearchRetryListener implements EditorActionHelper.ActionCallback {
		public final SearchCourseActivity mActivity;

		public SearchRetryListener(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onAction() {
			SearchCourseActivity.triggerSearch(mActivity);
		}
	}
