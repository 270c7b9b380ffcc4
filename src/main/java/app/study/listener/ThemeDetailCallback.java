/*
 * Loads the theme detail for CourseThemeActivity. The JSON is parsed into a single detail object,
 * stored on the activity and bound to the header, and then stage loading starts.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalDetailVo;

/**
	 * 拉取明细完成回调
	 */
	public class ThemeDetailCallback extends HttpCallback {
		public final CourseThemeActivity mActivity;

		public ThemeDetailCallback(CourseThemeActivity activity) {
			super();
			mActivity = activity;
		}

		@Override
		public void onSuccess(String json, int totalCount, String message) {
			CourseThemeActivity.setTopicalDetail(mActivity, GsonUtils.fromJson(json, NewTopicalDetailVo.class));
			// Header binding reads the detail stored on the line above, so setTopicalDetail must
			// run first, and callLoadStages follows it.
			CourseThemeActivity.callBindHeader(mActivity);
			CourseThemeActivity.callLoadStages(mActivity);
		}

		@Override
		public void onFailure(int code, String message) {
			// On failure the dialog is closed and the message shown, and no stage load is started.
			mActivity.dismissProgressDialog();
			CourseThemeActivity.showHint(mActivity, message);
		}
	}
