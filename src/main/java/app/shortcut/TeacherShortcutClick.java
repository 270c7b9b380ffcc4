/*
 * Click handler for the home-page famous-teacher shortcut. It records its code in SearchHistory,
 * reports an analytics event and opens TeacherActivity.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherActivity;

/**
 * 首页名师榜入口
 */
public final class TeacherShortcutClick implements View.OnClickListener {

	public final Context context;
	public final String title;

	public TeacherShortcutClick(Context context, String title) {
		this.context = context;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_MSB");
		AnalyticsReporter.reportEvent(context, "首页_快捷_名师榜");

		Intent intent = new Intent(context, TeacherActivity.class);
		// The title fixed at construction is forwarded as the "title" extra for the opened screen.
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
}
