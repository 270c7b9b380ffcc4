/*
 * Opens the course screen for one child row of the evaluation history list. On click it looks up
 * that group's result by position in the adapter, and if the result has a model list it starts
 * AbilityCourseActivity. The intent carries the group's level and id plus the chosen model's item
 * id and result id.
 */
package app.evaluation.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultModelVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultVo;

import java.util.List;

public class ChildItemClickListener implements View.OnClickListener {
    public final int groupPosition;
    public final int childPosition;
    public final EvaluationHistoryAdapter adapter;

    public ChildItemClickListener(EvaluationHistoryAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        // The group is read when the row is tapped, not when it was bound, so the stored positions
        // refer to whatever the adapter holds at that moment.
        CpSimResultVo resultVo = (CpSimResultVo) adapter.getGroup(groupPosition);
        List<CpSimResultModelVo> modelList = resultVo.getModelList();
        if (modelList != null && !modelList.isEmpty()) {
            Intent intent = new Intent(EvaluationHistoryAdapter.getContext(adapter), AbilityCourseActivity.class);
            intent.putExtra("comLevel", resultVo.getComLevel());
            intent.putExtra("itemId", modelList.get(childPosition).getLevelItemId());
            intent.putExtra("resultId", modelList.get(childPosition).getResultId());
            intent.putExtra("cpId", resultVo.getCpqId());
            EvaluationHistoryAdapter.getContext(adapter).startActivity(intent);
        }
    }
}
