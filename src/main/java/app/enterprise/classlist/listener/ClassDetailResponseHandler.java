/*
 * Receives the result of the class-detail request. Both outcomes first dismiss the progress dialog
 * and end the pull-to-refresh. Success then stores the parsed class item and redraws, while
 * failure only shows the error text.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.ClassItemVo;

public class ClassDetailResponseHandler extends HttpCallback {
	public final ClassDetailActivity activity;

	public ClassDetailResponseHandler(ClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseBody, int errCode, String errMessage) {
		activity.dismissProgressDialog();
		ClassDetailActivity.finishRefresh(activity);
		// The body is parsed as a single ClassItemVo object, not an array.
		ClassDetailActivity.setClassItem(activity, GsonUtils.fromJson(responseBody, ClassItemVo.class));
		ClassDetailActivity.refreshUi(activity);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		activity.dismissProgressDialog();
		ClassDetailActivity.finishRefresh(activity);
		ClassDetailActivity.showMessage(activity, errMessage);
	}
}
