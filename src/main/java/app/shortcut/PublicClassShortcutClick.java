/*
 * Click handler for the home-page public-class shortcut. It records its code in SearchHistory,
 * reports an analytics event and opens PublicClassActivity.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study.activity.PublicClassActivity;

/**
 * 首页公开课入口
 */
public final class PublicClassShortcutClick implements View.OnClickListener {

	public final Context context;
	public final String title;

	public PublicClassShortcutClick(Context context, String title) {
		this.context = context;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_GKK");
		AnalyticsReporter.reportEvent(context, "首页_快捷_公开课");

		Intent intent = new Intent(context, PublicClassActivity.class);
		// The title fixed at construction is forwarded as the "title" extra for the opened screen.
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
}
