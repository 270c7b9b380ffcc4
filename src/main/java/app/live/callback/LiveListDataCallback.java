/*
 * Fills the live list page by page from a JSON array. Page 1 clears the list first, a short or
 * null response turns off load-more, and onFinish ends the list's loading state and hides the
 * spinner.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import java.util.List;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class LiveListDataCallback extends JsonResponseCallback {

	public LiveListDataCallback(LiveListActivity LiveListActivity) {
		activity = LiveListActivity;
	}

	public final LiveListActivity	activity;

	@Override
	public void onSuccess(JSONArray response) {
		super.onSuccess(response);
		// Page 1 is a refresh, so old rows are cleared and replaced rather than appended to.
		if (LiveListActivity.callGetPage(activity) == 1) {
			LiveListActivity.callGetLiveList(activity).clear();
		}
		if (response != null) {
			final List<LiveSimpleVo> cl = GsonUtils.fromJsonArray(response.toString(), LiveSimpleVo[].class);
			// A page smaller than the page size is the last one; with a page size of 10, 7 items
			// turn load-more off, while 10 keep it on.
			if (cl.size() < LiveListActivity.callGetPageSize(activity)) {
				LiveListActivity.callGetListView(activity).setLoadMoreAble(false);
			} else {
				LiveListActivity.callGetListView(activity).setLoadMoreAble(true);
			}
			LiveListActivity.callGetLiveList(activity).addAll(cl);
		} else {//如果返回为null，说明已经到尽头，直接标识不能加载更多
			LiveListActivity.callGetListView(activity).setLoadMoreAble(false);
		}
		LiveListActivity.callGetAdapter(activity).notifyDataSetChanged();//	刷新列表项
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		super.onFailure(errorCode, msg);
		LiveListActivity.callShowListFailure(activity, msg);
		LiveListActivity.callOnListFailure(activity);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after success or failure, so the list stops its refresh state and the spinner goes
		// away either way.
		LiveListActivity.callOnListFinish(activity);
		activity.dismissLoading();
	}
}
