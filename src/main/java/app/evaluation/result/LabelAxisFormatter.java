/*
 * Maps a chart axis value to the sub-item name at that index. Values at or past the end of the
 * name list get an empty label.
 */
package app.evaluation.result;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

public class LabelAxisFormatter implements IAxisValueFormatter {

    public final EvaluationResultActivity activity;

    public LabelAxisFormatter(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        int pos = (int) value;
        // With 5 names, a value of 5.0 returns an empty string, while 4.9 truncates to index 4 and
        // shows the last name.
        if (pos >= activity.getSubItemNames().size()) {
            return "";
        }
        return activity.getSubItemNames().get((int) value);
    }
}
