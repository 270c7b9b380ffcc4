/*
 * Click handler for the home-page online-activities shortcut. It records the shortcut code in
 * SearchHistory, reports an analytics event and opens ActivitiesActivity. It then hides the badge
 * view it was given when constructed.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivitiesActivity;

/**
 * 首页在线活动入口
 */
public final class ActivitiesShortcutClick implements View.OnClickListener {

	public final Context context;
	public final ColorView badgeView;

	public ActivitiesShortcutClick(Context context, ColorView badgeView) {
		this.context = context;
		this.badgeView = badgeView;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD");
		AnalyticsReporter.reportEvent(context, "首页_快捷_在线活动");

		Intent intent = new Intent(context, ActivitiesActivity.class);
		context.startActivity(intent);
		// The badge is hidden right after the launch request, so it disappears on the first tap;
		// this class never shows it again.
		badgeView.setVisibility(View.GONE);
	}
}
