/*
 * Handles the report button under an evaluation history group. On click it reads that group's
 * result and shows a loading indicator in the adapter's context. It then passes the result's cpq
 * id and exam result id to EvaluationLauncher.launch.
 */
package app.evaluation.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultVo;

import app.util.MessageUtils;
import study.evaluation.submit.EvaluationLauncher;

public class ExamReportClickListener implements View.OnClickListener {
    public final int groupPosition;
    public final EvaluationHistoryAdapter adapter;

    public ExamReportClickListener(EvaluationHistoryAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        CpSimResultVo resultVo = (CpSimResultVo) adapter.getGroup(groupPosition);
        MessageUtils.showLoading(EvaluationHistoryAdapter.getContext(adapter));
        EvaluationLauncher.launch(EvaluationHistoryAdapter.getContext(adapter),
                false, resultVo.getCpqId(), resultVo.getExamResultId(), null);
    }
}
