/*
 * Click handler that passes a fixed key to SearchHistory.addHistory, reports its analytics event
 * and opens SeriesActivity. requestCode and title are sent as string extras.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;

public final class SeriesShortcutListener implements View.OnClickListener {

    public final Context context;
    public final String requestCode;
    public final String title;

    public SeriesShortcutListener(Context context, String requestCode, String title) {
        this.context = context;
        this.requestCode = requestCode;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_LM");
        AnalyticsReporter.reportEvent(context, "首页_快捷_栏目");

        Intent i = new Intent(context, SeriesActivity.class);
        i.putExtra("requestCode", requestCode);
        i.putExtra("title", title);
        // startActivity is used, so requestCode travels only as an extra and no result comes back
        // to the caller.
        context.startActivity(i);
    }

}
