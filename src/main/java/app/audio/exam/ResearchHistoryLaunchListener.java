/*
 * Click listener on the result screen that opens research history through
 * ResearchHistoryActivity.launch. It passes the host context and the result activity's target id.
 */
package app.audio.exam;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

public class ResearchHistoryLaunchListener implements View.OnClickListener {
    public ResearchHistoryLaunchListener(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResearchHistoryActivity.launch(NotExamResultActivity.getHostContext(activity), NotExamResultActivity.getTargetId(activity));
    }

    public final NotExamResultActivity activity;
}
