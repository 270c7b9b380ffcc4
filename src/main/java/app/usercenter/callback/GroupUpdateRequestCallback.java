/*
 * Receives the list of person groups, parses it, and passes it to GroupUpdateActivity for display.
 * The progress dialog is closed on both success and failure.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.GroupUpdateActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.PersonGroupVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class GroupUpdateRequestCallback extends HttpCallback {
	public final GroupUpdateActivity activity;

	public GroupUpdateRequestCallback(GroupUpdateActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSuccess(final String data, final int maxSize, String other) {
		List<PersonGroupVo> vos = GsonUtils.fromJsonArray(data, PersonGroupVo[].class);
		// The groups are populated before the dialog is dismissed, so the list is already filled
		// when it becomes visible.
		GroupUpdateActivity.callPopulateGroups(activity, vos);
		activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(final int code, final String err) {
		activity.dismissProgressDialog();
		// On failure the group list is left as it was, and the error text is shown as a toast.
		GroupUpdateActivity.callShowToast(activity, err);
	}
}
