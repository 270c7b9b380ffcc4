/*
 * Fills the award history list page by page. Page 1 replaces the list contents, and any other page
 * appends to them. A full page of 20 rows advances the page index and allows loading more, while a
 * shorter page turns loading more off. Both outcomes end the list's loading state, and a failure
 * also shows the server message.
 */
package raffle.lottery.ui;

import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.AwardHistoryVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class HistoryLoadCallback extends HttpCallback {

	public final RaffleHistoryActivity activity;

	public HistoryLoadCallback(RaffleHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String data, int errCode, String errMsg) {
		List<AwardHistoryVo> histories = GsonUtils.fromJsonArray(data, AwardHistoryVo[].class);
		if (RaffleHistoryActivity.getPageIndex(activity) == 1) RaffleHistoryActivity.getDataList(activity).clear();
		// For example, 20 rows on page 1 move the index to 2 and keep load-more on, while 7 rows
		// leave the index as it is and switch load-more off.
		if (histories.size() == 20) {
			RaffleHistoryActivity.increasePageIndex(activity);
			RaffleHistoryActivity.getListView(activity).setLoadMoreAble(true);
		} else {
			RaffleHistoryActivity.getListView(activity).setLoadMoreAble(false);
		}
		RaffleHistoryActivity.getDataList(activity).addAll(histories);
		RaffleHistoryActivity.getAdapter(activity).notifyDataSetChanged();
		RaffleHistoryActivity.finishLoading(activity);
	}

	@Override
	public void onFailure(int errCode, String errMsg) {
		RaffleHistoryActivity.showToast(activity, errMsg);
		RaffleHistoryActivity.finishLoading(activity);
	}
}
