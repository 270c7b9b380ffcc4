/*
 * Handles the circle list request.
 */
package app.home;

import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class CircleListCallback extends HttpCallback {

	/**
	 * 宿主Fragment
	 */
	public final CircleFragment fragment;

	public CircleListCallback(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String resultJson, int code, String message) {
		// On success, the JSON array is parsed into MyCircleVo objects, and the raw list goes to
		// CircleFragment to update its circles.
		List list = GsonUtils.fromJsonArray(resultJson, MyCircleVo[].class);
		CircleFragment.callUpdateCircles(this.fragment, list);
	}

	@Override
	public void onFailure(int responseCode, String resultMsg) {
		// On failure, the fragment refreshes and then receives the server's error message through
		// callSetGroupId.
		CircleFragment.callRefresh(this.fragment);
		CircleFragment.callSetGroupId(this.fragment, resultMsg);
	}
}
