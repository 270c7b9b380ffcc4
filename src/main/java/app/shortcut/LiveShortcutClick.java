/*
 * Click handler for the home-page live shortcut. It records its code in SearchHistory, reports an
 * analytics event and opens LiveListActivity.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;

/**
 * 首页直播入口
 */
public final class LiveShortcutClick implements View.OnClickListener {

	public final Context context;
	public final ColorView badgeView;

	public LiveShortcutClick(Context context, ColorView badgeView) {
		this.context = context;
		this.badgeView = badgeView;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE");
		AnalyticsReporter.reportEvent(context, "首页_快捷_直播");

		Intent intent = new Intent(context, LiveListActivity.class);
		context.startActivity(intent);
		// The badge view passed to the constructor is hidden after the launch request, so it
		// disappears on the first tap; this class never makes it visible again.
		badgeView.setVisibility(View.GONE);
	}
}
