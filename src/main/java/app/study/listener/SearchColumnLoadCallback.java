/*
 * Receives the search columns, stores them on SearchCourseActivity and renders the column picker.
 * If the activity is set to show all courses and the V4M018 module preference is on, the all-types
 * panel opens. Otherwise the progress dialog closes and the keyword box is focused after 300 ms.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import app.preferences.ModulePrefs;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;

/**
	 * 搜索栏目拉取完成回调
	 */
	public class SearchColumnLoadCallback extends HttpCallback {
		public final SearchCourseActivity mActivity;

		public SearchColumnLoadCallback(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			SearchCourseActivity.setColumns(mActivity, GsonUtils.fromJsonArray(json, NewColumnVo[].class));
			SearchCourseActivity.callRenderColumnPicker(mActivity);
			// Both conditions must hold, and the preference reads as false when it is unset.
			if (SearchCourseActivity.isShowAllCourse(mActivity) && ModulePrefs.getBoolean("V4M018", false)) {
				SearchCourseActivity.callShowAllTypesPanel(mActivity);
			} else {
				mActivity.dismissProgressDialog();
				// postDelayed runs FocusSearchRunnable 300 ms later on the view's thread rather
				// than at once.
				SearchCourseActivity.getKeywordEdit(mActivity).postDelayed(new FocusSearchRunnable(this), 300);
			}
		}

		@Override
		public void onFailure(int code, String message) {
			mActivity.dismissProgressDialog();
			SearchCourseActivity.showToastMessage(mActivity, message);
		}
	}
