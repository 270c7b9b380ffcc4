/*
 * Click handler that passes a fixed key to SearchHistory.addHistory, reports its analytics event
 * and opens StudyStatisticalActivity with a plain intent that carries no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

public final class StudyStatisticsShortcutListener implements View.OnClickListener {

    public final Context context;

    public StudyStatisticsShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_MINE_PAGE_STUDY_STATISTICS");
        AnalyticsReporter.reportEvent(context , "首页_快捷_学习统计");
        // No new-task flag is set, so context should be an Activity.
        Intent intent = new Intent(context, StudyStatisticalActivity.class);
        context.startActivity(intent);
    }
}
