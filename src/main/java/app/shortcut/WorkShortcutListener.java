/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and starts
 * WorkstationActivity. No analytics event is reported.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationActivity;

public final class WorkShortcutListener implements View.OnClickListener {

    public final Context context;

    public WorkShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_WORK");
        WorkstationActivity.start(context);

    }
}
