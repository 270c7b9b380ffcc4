/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and reports the same task
 * analytics event as JobShortcutListener. It then opens AllTaskActivity with taskType 2 and hides
 * the ColorView passed in.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.AllTaskActivity;

public final class TaskClassifyTwoShortcutListener implements View.OnClickListener {

    public final Context context;
    public final ColorView view;

    public TaskClassifyTwoShortcutListener(Context context, ColorView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2");
        AnalyticsReporter.reportEvent(context, "首页_快捷_任务");
        Intent intent = new Intent(context, AllTaskActivity.class);
        // taskType is sent as an int extra. TaskClassifyOneShortcutListener sends 1, and
        // JobShortcutListener sends none.
        intent.putExtra("taskType", 2);
        context.startActivity(intent);
        view.setVisibility(View.GONE);
    }
}
