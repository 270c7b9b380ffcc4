/*
 * Applies one page of course notices. On success it reads the "result" array from the JSON root,
 * clears the notices on page 1, appends the parsed items and redraws. On failure it shows the
 * error and turns load-more off. Both paths call finishLoading.
 */
package app.enterprise.classlist.listener;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.NotificationActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseNoticeInfoVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationResponseHandler extends ResponseCallback {
	public final NotificationActivity activity;

	public NotificationResponseHandler(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseBody) {
		super.onSuccess(responseBody);
		JSONObject jsoRoot = GsonUtils.parseJsonObject(responseBody);
		MessageUtils.dismissLoading();
		// optJSONArray returns null when "result" is missing or is not an array, and the branch
		// below treats that like an empty page.
		JSONArray result = jsoRoot.optJSONArray("result");
		if (NotificationActivity.getPage(activity) == 1)
			NotificationActivity.getNotices(activity).clear();
		if (result != null && result.length() > 0) {
			List<CourseNoticeInfoVo> items = GsonUtils.fromJsonArray(result.toString(), CourseNoticeInfoVo[].class);
			// Load-more stays on only for a full page; for example, 20 items turn it on and 11
			// turn it off.
			NotificationActivity.getListView(activity).setLoadMoreAble(items.size() >= 20 ? true : false);
			NotificationActivity.getNotices(activity).addAll(items);
			NotificationActivity.getAdapter(activity).notifyDataSetChanged();
		} else {
			// The adapter is notified here too, so a page 1 that came back empty shows an empty
			// list instead of the cleared rows.
			NotificationActivity.getListView(activity).setLoadMoreAble(false);
			NotificationActivity.getAdapter(activity).notifyDataSetChanged();
		}
		NotificationActivity.finishLoading(activity);
	}

	@Override
	public void onFailure(int errCode, String errMessage) {
		super.onFailure(errCode, errMessage);
		NotificationActivity.finishLoading(activity);
		NotificationActivity.showToast(activity, errMessage);
		NotificationActivity.getListView(activity).setLoadMoreAble(false);
	}
}
