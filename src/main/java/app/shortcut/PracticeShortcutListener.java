/*
 * Click handler that passes a fixed key to SearchHistory.addHistory and opens ExamLabActivity with
 * 2. ExamShortcutListener opens the same activity with 1, and SurveyShortcutListener with 3.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;

public final class PracticeShortcutListener implements View.OnClickListener {

    public final Context context;

    public PracticeShortcutListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        SearchHistory.addHistory("FUN_STUDY_COURSE_PAGE_SHOTCUT_PRACTICE");
        ExamLabActivity.startActivity(context, 2);
    }
}
