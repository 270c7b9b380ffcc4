/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and reports the task analytics
 * event. It then opens AllTaskActivity with no taskType extra and hides the ColorView passed in.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.AllTaskActivity;

public final class JobShortcutListener implements View.OnClickListener {

    public final Context context;
    public final ColorView view;

    public JobShortcutListener(Context context, ColorView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("MODEL_CONFIG_COMPANY_JOB_PAGE");
        AnalyticsReporter.reportEvent(context, "首页_快捷_任务");
        // The intent has no new-task flag, so context should be an Activity.
        Intent intent = new Intent(context, AllTaskActivity.class);
        context.startActivity(intent);
        view.setVisibility(View.GONE);
    }
}
