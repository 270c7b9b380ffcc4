/*
 * Handles a tap on the evaluation shortcut by recording a history key and an analytics event, then
 * opening EvaluationActivity through the context given at construction.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;

/**
 * 功能 - 学习课程页面 - 快捷按钮 - 测评
 */

public final class EvaluationShortcutListener implements View.OnClickListener
{
    public final Context context;

    public EvaluationShortcutListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // Both records are made before the launch, so they are logged even if starting the
        // activity throws.
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_CP");
        AnalyticsReporter.reportEvent(context, "首页_快捷_测评_旧");

        Intent intent = new Intent(context, EvaluationActivity.class);
        context.startActivity(intent);
    }
}
