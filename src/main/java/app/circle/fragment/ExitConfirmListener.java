/*
 * Confirm callback for leaving a joined circle. On confirm it looks up the circle at the captured
 * position, shows a progress dialog, starts the remove request with that circle's group id and
 * hands the task to the fragment. RemoveCircleCallback then finishes the work. Cancel does
 * nothing.
 */
package app.circle.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.net.request.task.BaseTask;

public class ExitConfirmListener implements ConfirmDialog.ConfirmCallback {
	public final JoinedCircleFragment.JoinedCircleAdapter adapter;
	public final int position;

	public ExitConfirmListener(JoinedCircleFragment.JoinedCircleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSure() {
		final MyCircleVo circle = adapter.getItem(position);
		// A null item shows the data-error toast and sends no request.
		if (circle == null) {
			JoinedCircleFragment.showAddError(adapter.getFragment(), adapter.getFragment().getString(R.string.scho_data_error));
			return;
		}
		// 请求退出圈子
		JoinedCircleFragment.showProgressFor(adapter.getFragment());
		final String groupId = circle.getGroupId();
		final BaseTask task = ApiClient.removeCircle(groupId, new RemoveCircleCallback(this, circle));
		JoinedCircleFragment.addTaskOf(adapter.getFragment(), task);
	}

	@Override
	public void onCancel2() {
	}
}
