/*
 * Click listener that holds one question and the adapter it belongs to. A click opens
 * ExamAnalysisDetailActivity with that question under the extra questionBean, started from the
 * adapter's activity.
 */
package app.audio.exam;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

public class QuestionDetailClickListener implements View.OnClickListener {
    public QuestionDetailClickListener(ExamAnalysisActivity.QuestionAdapter adapter, ExamQuestionVo question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ExamAnalysisActivity.getHostContext(adapter.activity), ExamAnalysisDetailActivity.class);
        // ExamQuestionVo must be Serializable or Parcelable, because those are the only object
        // types putExtra accepts.
        intent.putExtra("questionBean", question);
        adapter.activity.startActivity(intent);
    }

    public final ExamAnalysisActivity.QuestionAdapter adapter;
    public final ExamQuestionVo question;
}
