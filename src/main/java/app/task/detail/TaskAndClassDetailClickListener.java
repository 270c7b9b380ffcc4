/*
 * Click listener on the TaskAndClassDetailActivity that opens a history screen for the activity's
 * object id. Which history screen it opens depends on the exam type.
 */
package app.task.detail;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

public class TaskAndClassDetailClickListener implements View.OnClickListener {

    public final TaskAndClassDetailActivity activity;

    public TaskAndClassDetailClickListener(TaskAndClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Exam type 4 opens ResearchHistoryActivity using the activity's app context. Every other
        // type opens ExamHistoryActivity using its window context. Both screens receive the same
        // object id.
        if (TaskAndClassDetailActivity.getExamType(activity) == 4) {
            ResearchHistoryActivity.launch(TaskAndClassDetailActivity.getAppContext(activity), TaskAndClassDetailActivity.getObjId(activity));
        } else {
            ExamHistoryActivity.startActivity(TaskAndClassDetailActivity.getWindowContext(activity), TaskAndClassDetailActivity.getObjId(activity));
        }
    }
}
