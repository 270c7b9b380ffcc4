/*
 * Handles the reply to saving the order. Success closes the progress dialog, leaves edit mode
 * keeping the new order and posts a circle-order-changed event. Failure closes the dialog and
 * shows the message as a toast, so the list stays in edit mode for another try.
 */
package app.circle.fragment;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

public class JoinedCircleSaveCallback extends HttpCallback {
	public final JoinedCircleFragment fragment;

	public JoinedCircleSaveCallback(JoinedCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data, int code, String message) {
		// 保存成功
		JoinedCircleFragment.dismissProgressAfterSync(fragment);
		JoinedCircleFragment.setEditModeOf(fragment, false);
		// 圈子排序发生变化
		EventPoster.postCircleOrderChanged();
	}

	@Override
	public void onFailure(int code, String message) {
		// 保存失败
		JoinedCircleFragment.dismissProgressAfterSave(fragment);
		JoinedCircleFragment.showOrderError(fragment, message);
	}
}
