/*
 * Click handler for the home-page new-evaluation shortcut. It moves its code to the front of the
 * recent-shortcut list in SearchHistory, reports an analytics event and then opens
 * EvaluationActivity with no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

/**
 * 首页新测评入口
 */
public final class EvaluationShortcutClick implements View.OnClickListener {

	public final Context context;

	public EvaluationShortcutClick(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_NEW_CP");
		AnalyticsReporter.reportEvent(context, "首页_快捷_测评_新");

		Intent intent = new Intent(context, EvaluationActivity.class);
		context.startActivity(intent);
	}
}
