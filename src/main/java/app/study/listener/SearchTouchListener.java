/*
 * Hides the search screen's all-types panel on any touch event. It returns true, which consumes
 * the event so the touched view does not handle it further.
 */
package app.study.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
	 * 触摸时隐藏分类选择面板
	 */
	public class SearchTouchListener implements View.OnTouchListener {
		public final SearchCourseActivity mActivity;

		public SearchTouchListener(SearchCourseActivity activity) {
			mActivity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			SearchCourseActivity.callHideAllTypes(mActivity);
			return true;
		}
	}
