/*
 * Click handler for the online service menu slot: logs an analytics event, then opens
 * OnlineServiceActivity with the fragment's current user info in the extras.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.OnlineServiceActivity;

import app.analytics.AnalyticsReporter;

public class OnlineServiceClickListener implements View.OnClickListener {

	public final MineFragment fragment;

	public OnlineServiceClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AnalyticsReporter.reportEvent(fragment.getContext(), "我的_在线客服");
		Intent intent = new Intent(fragment.getContext(), OnlineServiceActivity.class);
		Bundle bundle = new Bundle();
		// User info is read at click time through the static helper, so the latest value is sent,
		// which may be null before any info has arrived.
		bundle.putSerializable("userInfoVo", MineFragment.getUserInfo(fragment));
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
