/*
 * Request callback that starts a prepared Intent from SearchCourseActivity only when the request
 * succeeds. On failure it closes the progress dialog and shows the server message without
 * navigating.
 */
package app.study.listener;

import android.content.Intent;

import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 跳转指定Activity
	 */
	public class StartActivityCallback extends HttpCallback {
		public final SearchCourseActivity mActivity;
		/**
		 * Built before the request and started unchanged on success, while the response body is
		 * ignored.
		 */
		public final Intent mIntent;

		public StartActivityCallback(SearchCourseActivity activity, Intent intent) {
			mActivity = activity;
			mIntent = intent;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			mActivity.dismissProgressDialog();
			mActivity.startActivity(mIntent);
		}

		@Override
		public void onFailure(int code, String message) {
			mActivity.dismissProgressDialog();
			SearchCourseActivity.showToastPrompt(mActivity, message);
		}
	}
