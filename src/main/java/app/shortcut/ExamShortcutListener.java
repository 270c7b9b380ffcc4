/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and opens ExamLabActivity with
 * 1. PracticeShortcutListener and SurveyShortcutListener open the same activity with 2 and 3.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;

public final class ExamShortcutListener implements View.OnClickListener {

    public final Context context;

    public ExamShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM");
        ExamLabActivity.startActivity(context, 1);
    }
}
