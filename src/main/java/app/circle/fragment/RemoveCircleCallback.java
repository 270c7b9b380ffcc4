/*
 * Finishes leaving a circle. On success it closes the progress dialog, shows the success string as
 * a toast, and posts the removed circle through EventPoster. It then drops the row at the exit
 * listener's captured position from the adapter's items and animates the removal. On failure it
 * closes the dialog and shows the server message as a toast.
 */
package app.circle.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.EventPoster;

public class RemoveCircleCallback extends HttpCallback {
	public final ExitConfirmListener exitListener;
	public final MyCircleVo circle;

	public RemoveCircleCallback(ExitConfirmListener exitListener, MyCircleVo circle) {
		this.exitListener = exitListener;
		this.circle = circle;
	}

	@Override
	public void onSuccess(String data, int code, String message) {
		final JoinedCircleFragment fragment = exitListener.adapter.getFragment();
		JoinedCircleFragment.dismissProgressAfterExit(fragment);
		// 移除成功
		JoinedCircleFragment.showJoinError(fragment, fragment.getString(R.string.joined_circle_fragment_005));
		// 发出更新通知，保证原圈子更新
		EventPoster.postEvent(circle);
		// 移除数据然后刷新列表界面
		exitListener.adapter.items.remove(exitListener.position);
		exitListener.adapter.notifyItemRemoved(exitListener.position);
	}

	@Override
	public void onFailure(int code, String message) {
		JoinedCircleFragment.dismissProgressAfterRemove(exitListener.adapter.getFragment());
		JoinedCircleFragment.showRemoveError(exitListener.adapter.getFragment(), message);
	}
}
