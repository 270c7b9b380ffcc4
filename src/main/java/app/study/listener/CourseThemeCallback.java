/*
 * Header bar handler for CourseThemeActivity. Back finishes the activity, and a title tap runs the
 * base handling and then passes the activity's list to CommonUtils.scrollListToBottom.
 */
package app.study.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

/**
	 * Header点击事件
	 */
	public class CourseThemeCallback extends HeaderBar.HeaderClickListener {
		public final CourseThemeActivity mActivity;

		public CourseThemeCallback(CourseThemeActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onLeftClick() {
			mActivity.finish();
		}

		@Override
		public void onTitleClick() {
			super.onTitleClick();
			CommonUtils.scrollListToBottom(CourseThemeActivity.getListView(mActivity));
		}
	}
