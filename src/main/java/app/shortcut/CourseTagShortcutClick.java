/*
 * Click handler for the home-page course-tag shortcut. It moves its code to the front of the
 * recent-shortcut list in SearchHistory, reports an analytics event and opens AllCourseActivity
 * with no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

/**
 * 首页课程标签入口
 */
public final class CourseTagShortcutClick implements View.OnClickListener {

	public final Context context;

	public CourseTagShortcutClick(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_TAG");
		AnalyticsReporter.reportEvent(context, "首页_快捷_课程标签");

		Intent intent = new Intent(context, AllCourseActivity.class);
		context.startActivity(intent);
	}
}
