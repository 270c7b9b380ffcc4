/*
 * Click handler for the home-page community shortcut. It moves its code to the front of the
 * recent-shortcut list in SearchHistory, reports an analytics event and opens CircleActivity with
 * no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;

/**
 * 首页圈子入口
 */
public final class CommunityShortcutClick implements View.OnClickListener {

	public final Context context;

	public CommunityShortcutClick(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_COMMUNITY");
		AnalyticsReporter.reportEvent(context, "首页_快捷_圈子");

		Intent intent = new Intent(context, CircleActivity.class);
		context.startActivity(intent);
	}
}
