/*
 * Formats a chart axis value as the model name of one of the activity's model results, taking the
 * value modulo the result count so that larger values wrap back to the start.
 */
package app.evaluation.result;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

public class CpqModelAxisFormatter implements IAxisValueFormatter {

    public final EvaluationResultActivity activity;

    public CpqModelAxisFormatter(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {
        // The cast happens before the remainder, so 4.7 becomes 4, which gives index 1 when there
        // are 3 results.
        int position = (int) value % activity.getModelResultList().size();
        return activity.getModelResultList().get(position).getCpqModelName();
    }
}
