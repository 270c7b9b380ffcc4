/*
 * Click handler that passes a fixed key to SearchHistory.addHistory, reports its analytics event
 * and opens RankActivity with a plain intent that carries no extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;

public final class StudyRankShortcutListener implements View.OnClickListener {

    public final Context context;

    public StudyRankShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_MINE_PAGE_STUDY_RANK");
        AnalyticsReporter.reportEvent(context , "首页_快捷_学习排行");
        // No new-task flag is set, so context should be an Activity.
        Intent intent = new Intent(context, RankActivity.class);
        context.startActivity(intent);
    }
}
