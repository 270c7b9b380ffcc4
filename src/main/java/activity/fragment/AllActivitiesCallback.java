/*
 * Applies one page of the all-activities request to AllActivitiesFragment. Page 1 replaces the
 * list, later pages append, and load-more is switched on only when a full page arrives. Success
 * and failure both end in finishRefresh, which stops the list spinners and dismisses the progress
 * dialog.
 */
package activity.fragment;

import android.text.TextUtils;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;

import java.util.List;

/**
 * 获取列表回调
 * 
 * @see {@link AllActivitiesFragment}
 */
public class AllActivitiesCallback extends HttpCallback {
	public final AllActivitiesFragment fragment;

	public AllActivitiesCallback(AllActivitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t, int totalPages, String currentPageIndex) {
		if (fragment.pageIndex == 1) {
			fragment.activities.clear();
		}
		if (!TextUtils.isEmpty(t)) {
			List<ActivityInfoVo> activityInfolist = GsonUtils.fromJsonArray(t, ActivityInfoVo[].class);
			int num = activityInfolist.size();
			// With pageSize 20, 7 items turn load-more off and 20 turn it on; more than 20 leaves
			// the previous setting.
			if (fragment.pageSize > num) {
				fragment.listView.setLoadMoreAble(false);
			} else if (fragment.pageSize == num) {
				fragment.listView.setLoadMoreAble(true);
			}
			fragment.activities.addAll(activityInfolist);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// An empty body stops paging; on page 1 the list was already cleared above, so it
			// redraws empty.
			fragment.listView.setLoadMoreAble(false);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.finishRefresh();
	}

	@Override
	public void onFailure(int tag, String message) {
		fragment.showToast(message);
		fragment.listView.setLoadMoreAble(false);
		fragment.finishRefresh();
	}
}
