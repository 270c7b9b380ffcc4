/*
 * Click handler for the home-page information shortcut. It records the code
 * MODEL_CONFIG_COMPANY_MESSAGE_PAGE in SearchHistory, reports an analytics event and opens
 * InformationActivity with no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.InformationActivity;

/**
 * 首页资讯入口
 */
public final class InformationShortcutClick implements View.OnClickListener {

	public final Context context;

	public InformationShortcutClick(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		SearchHistory.addHistory("MODEL_CONFIG_COMPANY_MESSAGE_PAGE");
		AnalyticsReporter.reportEvent(context, "首页_快捷_资讯");

		Intent intent = new Intent(context, InformationActivity.class);
		context.startActivity(intent);
	}
}
