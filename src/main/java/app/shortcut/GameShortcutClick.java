/*
 * Click handler for the home-page game shortcut. It records its code in SearchHistory, reports an
 * analytics event and opens GameListActivity.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameListActivity;

/**
 * 首页闯关入口
 */
public final class GameShortcutClick implements View.OnClickListener {

	public final Context context;
	public final String title;

	public GameShortcutClick(Context context, String title) {
		this.context = context;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_GAME");
		AnalyticsReporter.reportEvent(context, "首页_快捷_闯关");

		Intent intent = new Intent(context, GameListActivity.class);
		// The title fixed at construction travels as the "title" extra, so the list screen shows
		// the caller's label.
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
}
