/*
 * Receives the first-level competency classes for SearchCourseActivity and stores them. It then
 * reveals the filter layout and its divider, renders the tabs and selects the first one. On
 * failure it only closes the progress dialog and shows the server message, leaving visibility
 * unchanged.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

/**
	 * 能力树第一层数据加载完成回调
	 */
	public class CompetencyClassLoadCallback extends HttpCallback {
		public final SearchCourseActivity mActivity;

		public CompetencyClassLoadCallback(SearchCourseActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			mActivity.dismissProgressDialog();
			SearchCourseActivity.setCompetencyClasses(mActivity, GsonUtils.fromJsonArray(json, CompetencyClassVo[].class));
			SearchCourseActivity.getLayoutFilter(mActivity).setVisibility(View.VISIBLE);
			SearchCourseActivity.getViewDividerForDivider(mActivity).setVisibility(View.VISIBLE);
			SearchCourseActivity.callRenderCompetencyTabs(mActivity);
			// Selection runs after rendering, so index 0 refers to the tabs that were just built.
			SearchCourseActivity.callSelectCompetency(mActivity, 0);
		}

		@Override
		public void onFailure(int code, String message) {
			mActivity.dismissProgressDialog();
			SearchCourseActivity.showToastNotice(mActivity, message);
		}
	}
