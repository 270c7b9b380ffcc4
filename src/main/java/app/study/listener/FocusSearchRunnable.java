/*
 * Deferred task that focuses the search screen's keyword box and opens the soft keyboard for it.
 * It reaches the activity through the callback that posts it.
 */
package app.study.listener;

import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 搜索框聚焦
	 */
	public class FocusSearchRunnable implements Runnable {
		public final SearchColumnLoadCallback mCallback;

		public FocusSearchRunnable(SearchColumnLoadCallback callback) {
			mCallback = callback;
		}

		@Override
		public void run() {
			// Focus is requested before the keyboard is shown so the keyboard targets this field.
			SearchCourseActivity.getKeywordEdit(mCallback.mActivity).requestFocus();
			CommonUtils.showKeyboard(SearchCourseActivity.getKeywordEdit(mCallback.mActivity));
		}
	}
