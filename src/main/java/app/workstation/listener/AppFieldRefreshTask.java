/*
 * Runnable that recomputes the auto-compute fields depending on operandId and then saves a draft.
 * It scans all field view holders of the activity. Each AutoComputeElementViewHolder whose
 * expression lists operandId recomputes from the full holder list.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldExprVo;

import app.workstation.element.AutoComputeElementViewHolder;
import app.workstation.element.ElementViewHolder;

public class AppFieldRefreshTask implements Runnable {
    public final WorkstationAppEditorActivity activity;
    public final long operandId;

    public AppFieldRefreshTask(WorkstationAppEditorActivity workstationAppEditorActivity, long operandId) {
        this.activity = workstationAppEditorActivity;
        this.operandId = operandId;
    }

    @Override
    public void run() {
        for (ElementViewHolder evh : WorkstationAppEditorActivity.getFieldViews(activity)) {
            if (evh instanceof AutoComputeElementViewHolder) {
                AutoComputeElementViewHolder acevh = (AutoComputeElementViewHolder) evh;
                AppsFieldExprVo expr = acevh.getExpr();
                // Holders with no expression, no operand list, or an operand list without
                // operandId are skipped. For example, with operands [3, 7], operandId 7 triggers a
                // recompute and 5 does not.
                if (expr == null
                        || expr.getOperandList() == null
                        || !expr.getOperandList().contains(operandId)) {
                    continue;
                }
                acevh.computeFromOperands(WorkstationAppEditorActivity.getFieldViews(activity));
            }
        }
        // The draft is saved once per run, even when no holder was recomputed.
        WorkstationAppEditorActivity.invokeSaveDraft(activity);
    }
}
