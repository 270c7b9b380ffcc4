/*
 * Applies one page of attendance history to the activity. On success it reads the "result" array,
 * replaces the list on page 1 or appends to it otherwise, decides from the page size of 20 whether
 * more pages can load, and redraws. On failure it ends the refresh, turns load-more off and shows
 * the error text.
 */
package app.enterprise.classlist.listener;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.AttenHistoryVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttenHistoryResponseHandler extends ResponseCallback{
	public final AttenHistoryActivity activity;

	public AttenHistoryResponseHandler(AttenHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseBody) {
		super.onSuccess(responseBody);
		JSONObject jsoRoot = GsonUtils.parseJsonObject(responseBody);
		MessageUtils.dismissLoading();
		// Page 1 means a refresh, so the old rows are dropped before the new page is appended.
		if (AttenHistoryActivity.getPage(activity) == 1)
			AttenHistoryActivity.getHistory(activity).clear();
		JSONArray result = jsoRoot.optJSONArray("result");
		AttenHistoryActivity.triggerRefresh(activity);
		if (result != null && result.length() > 0) {
			List<AttenHistoryVo> items = GsonUtils.fromJsonArray(result.toString(), AttenHistoryVo[].class);
			int number = items.size();
			// Fewer than 20 rows marks the last page, e.g. 12 rows turns load-more off. Exactly 20
			// turns it on, and more than 20 leaves the flag as it was.
			if (number < 20) {
				AttenHistoryActivity.getListView(activity).setLoadMoreAble(false);
			} else if (number == 20)
				AttenHistoryActivity.getListView(activity).setLoadMoreAble(true);
			AttenHistoryActivity.getHistory(activity).addAll(items);
			AttenHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		} else {
			AttenHistoryActivity.getListView(activity).setLoadMoreAble(false);
			AttenHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		}
		AttenHistoryActivity.getListView(activity).showFooter();
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		super.onFailure(errCode, errMessage);
		AttenHistoryActivity.triggerRefresh(activity);
		AttenHistoryActivity.getListView(activity).setLoadMoreAble(false);
		AttenHistoryActivity.showMessage(activity, errMessage);
	}
}
