/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and opens ExamLabActivity with
 * 3. ExamShortcutListener and PracticeShortcutListener open it with 1 and 2.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;

public final class SurveyShortcutListener implements View.OnClickListener {

    public final Context context;

    public SurveyShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_SURVEY");
        ExamLabActivity.startActivity(context, 3);
    }
}
