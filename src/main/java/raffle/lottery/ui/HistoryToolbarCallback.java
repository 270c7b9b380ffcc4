/*
 * Handles the history screen's header bar. The left button finishes the activity, and a title
 * click keeps the base behaviour, then hides the soft keyboard through the list view.
 */
package raffle.lottery.ui;

import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar.HeaderClickListener;

public class HistoryToolbarCallback extends HeaderClickListener {

	public final RaffleHistoryActivity activity;

	public HistoryToolbarCallback(RaffleHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onTitleClick() {
		super.onTitleClick();
		CommonUtils.hideKeyboard(RaffleHistoryActivity.getListView(activity));
	}
}
