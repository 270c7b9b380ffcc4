/*
 * Applies the joined-circles response to the fragment. On success it empties both lists, parses
 * the data as a JSON array of MyCircleVo and puts the same items into each, so commitOrder sees no
 * change until the user drags. The list then redraws, and updateEmptyState closes the dialog and
 * spinner. On failure the lists keep their contents and the message is shown as a toast.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 加载已加入圈子的回调
 */
public class JoinedCircleLoadCallback extends HttpCallback {
	public final JoinedCircleFragment fragment;

	public JoinedCircleLoadCallback(JoinedCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data, int code, String message) {
		JoinedCircleFragment.getDisplayedCircles(fragment).clear();
		JoinedCircleFragment.getJoinedCircles(fragment).clear();
		final List<MyCircleVo> circles = GsonUtils.fromJsonArray(data, MyCircleVo[].class);
		JoinedCircleFragment.getDisplayedCircles(fragment).addAll(circles);
		JoinedCircleFragment.getJoinedCircles(fragment).addAll(circles);
		JoinedCircleFragment.getJoinedAdapter(fragment).notifyDataSetChanged();
		JoinedCircleFragment.updateEmptyStateFor(fragment);
	}

	@Override
	public void onFailure(int code, String message) {
		JoinedCircleFragment.updateEmptyStateFor(fragment);
		JoinedCircleFragment.showLoadError(fragment, message);
	}
}
