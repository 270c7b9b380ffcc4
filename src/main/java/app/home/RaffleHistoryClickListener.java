/*
 * Click handler for the raffle history menu slot: logs an analytics event with the fragment's
 * context and then starts RaffleHistoryActivity with no extras.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.raffle.activity.RaffleHistoryActivity;

import app.analytics.AnalyticsReporter;

public class RaffleHistoryClickListener implements View.OnClickListener {

	public final MineFragment fragment;

	public RaffleHistoryClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AnalyticsReporter.reportEvent(fragment.getContext(), "我的_抽奖历史");
		fragment.startActivity(new Intent(fragment.getContext(), RaffleHistoryActivity.class));
	}
}
