/*
 * Merges one page of courses into CourseListInTypeActivity's list. Page 1 replaces the list and
 * later pages append to it. A page of 20 or more items advances the page number and enables
 * load-more, while a shorter page disables it. Success and failure both end with
 * callFinishRefresh.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
	 * 列表拉取完成回调
	 */
	public class CourseListLoadCallback extends HttpCallback {
		public final CourseListInTypeActivity mActivity;

		public CourseListLoadCallback(CourseListInTypeActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			mActivity.dismissProgressDialog();
			List<CourseItemBean> lesson = GsonUtils.fromJsonArray(json, CourseItemBean[].class);
			// Clearing only on page 1 keeps the earlier pages during load-more, and the select
			// listeners set page 1 before a fresh load.
			if (CourseListInTypeActivity.getPageNo(mActivity) == 1)
				CourseListInTypeActivity.getCourseList(mActivity).clear();
			// 20 items advance pageNo and keep load-more on, while 7 items mark the end. The page
			// number advances only here, after a success, so a failed load retries the same page.
			if (lesson.size() >= 20) {
				CourseListInTypeActivity.nextPageNo(mActivity);
				CourseListInTypeActivity.getListView(mActivity).setLoadMoreAble(true);
			} else {
				CourseListInTypeActivity.getListView(mActivity).setLoadMoreAble(false);
			}
			CourseListInTypeActivity.getCourseList(mActivity).addAll(lesson);
			// The adapter is notified after addAll so the list view shows the merged items.
			CourseListInTypeActivity.getAdapter(mActivity).notifyDataSetChanged();
			CourseListInTypeActivity.callFinishRefresh(mActivity);
		}

		@Override
		public void onFailure(int code, String message) {
			mActivity.dismissProgressDialog();
			CourseListInTypeActivity.showErrorToast(mActivity, message);
			CourseListInTypeActivity.callFinishRefresh(mActivity);
		}
	}
