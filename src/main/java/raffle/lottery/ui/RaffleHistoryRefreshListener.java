/*
 * Connects the history list's refresh and load-more gestures to the activity. Refresh sets the
 * page index to 1 before loading, which makes HistoryLoadCallback clear the list. Load-more
 * fetches whatever page index the previous full page advanced to.
 */
package raffle.lottery.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;

public class RaffleHistoryRefreshListener implements RefreshListView.RefreshListener {

	public final RaffleHistoryActivity activity;

	public RaffleHistoryRefreshListener(RaffleHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		RaffleHistoryActivity.setPageIndex(activity, 1);
		RaffleHistoryActivity.loadData(activity);
	}

	@Override
	public void onLoadMore() {
		RaffleHistoryActivity.loadData(activity);
	}
}
