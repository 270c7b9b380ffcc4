/*
 * Handles the column-list response for CourseListInTypeActivity. It parses the JSON into columns
 * and stores them on the activity, chooses which column to select, and passes that index to
 * selectColumnAt. A pending column id above zero is matched once and then reset to 0, so later
 * reloads start at the first column.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewColumnVo;

/**
	 * 拉取学习栏目数据完成回调
	 */
	public class ColumnLoadCallback extends HttpCallback {
		/**
		 * Activity whose state this callback reads and changes through CourseListInTypeActivity's
		 * static accessors.
		 */
		public final CourseListInTypeActivity mActivity;

		public ColumnLoadCallback(CourseListInTypeActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			mActivity.dismissProgressDialog();
			CourseListInTypeActivity.setColumns(mActivity, GsonUtils.fromJsonArray(json, NewColumnVo[].class));
			int targetIndex = 0;
			// Only a positive pending id starts the search, and if no column matches, targetIndex
			// stays 0. Example: column ids [5, 9, 12] with pending id 9 give index 1.
			if (CourseListInTypeActivity.getColumnId(mActivity) > 0) {
				for (int i = 0; i < CourseListInTypeActivity.getColumns(mActivity).size(); i++) {
					if (CourseListInTypeActivity.getColumns(mActivity).get(i).getColumnId() == CourseListInTypeActivity.getColumnId(mActivity)) {
						targetIndex = i;
						break;
					}
				}
				// The id is reset after one use, so it is applied to this response only.
				CourseListInTypeActivity.resetColumnId(mActivity, 0);
			}
			CourseListInTypeActivity.selectColumnAt(mActivity, targetIndex);
		}

		@Override
		public void onFailure(int code, String message) {
			CourseListInTypeActivity.showToast(mActivity, message);
			mActivity.dismissProgressDialog();
			CourseListInTypeActivity.callFinishRefresh(mActivity);
		}
	}
