/*
 * Click handler for the home-page grassroots-star shortcut. It records its code in SearchHistory,
 * reports an analytics event and opens LanromexStarActivity.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.LanromexStarActivity;

/**
 * 首页草根明星入口
 */
public final class LanromexShortcutClick implements View.OnClickListener {

	public final Context context;

	public LanromexShortcutClick(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_CELEBRITY");
		AnalyticsReporter.reportEvent(context, "首页_快捷_草根明星");

		Intent intent = new Intent(context, LanromexStarActivity.class);
		// The boolean extra "showBack" is always true when the screen is opened from this
		// shortcut.
		intent.putExtra("showBack", true);
		context.startActivity(intent);
	}
}
