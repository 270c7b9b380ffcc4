/*
 * Closes the loading indicator on either outcome of a more-screen request. It then shows a fixed
 * success message on success or the server's error message on failure.
 */
package app.usercenter.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

public class MoreClearCallback extends HttpCallback {
	public final MoreActivity activity;

	public MoreClearCallback(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t, int totalPages, String message) {
		MessageUtils.dismissLoading();
		MoreActivity.showToast(activity, activity.getString(R.string.more_activity_010));
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		MessageUtils.dismissLoading();
		MoreActivity.showTip(activity, errMessage);
	}
}
