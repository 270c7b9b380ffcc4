/*
 * Click listener on the result screen whose action depends on the activity's type value.
 */
package app.audio.exam;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

public class NotExamStatusClickListener implements View.OnClickListener {
    public NotExamStatusClickListener(NotExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int type = NotExamResultActivity.getType(activity);
        // Types 4 and 5 open NotExamAnalysisActivity with the type and target id as extras; type
        // 5, for example, sends type 5. Type 6 shows loading and submits the raffle with true. Any
        // other type does nothing.
        if (type == 4 || type == 5) {
            Intent intent = new Intent(NotExamResultActivity.getContextForView(activity), NotExamAnalysisActivity.class);
            intent.putExtra("type", NotExamResultActivity.getType(activity));
            intent.putExtra("id", NotExamResultActivity.getTargetId(activity));
            activity.startActivity(intent);
        } else if (type == 6) {
            activity.showLoading();
            NotExamResultActivity.submitRaffleOf(activity, true);
        }
    }

    public final NotExamResultActivity activity;
}
