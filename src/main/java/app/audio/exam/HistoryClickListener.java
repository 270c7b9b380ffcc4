/*
 * Opens the exam history for one student using the result screen's context, object id and student
 * user id; these are read through static accessors on each click, so later changes to them are
 * picked up.
 */
package app.audio.exam;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

public class HistoryClickListener implements View.OnClickListener {
    public final ExamResultActivity activity;

    public HistoryClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExamHistoryActivity.startActivityForStudent(ExamResultActivity.getContext(activity),
                ExamResultActivity.getObjId(activity), ExamResultActivity.getStudentUserId(activity));
    }
}
