package app.evaluation.result;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

public class LabelAxisFormatter implements d.e.c.a.e.c_2 {

    public final EvaluationResultActivity activity;

    public LabelAxisFormatter(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float value, d.e.c.a.c.a_2 axis) {

        int pos = (int) value;
        // Axis values beyond the sub item names get an empty label instead of an index error.
        if (pos >= activity.getSubItemNames().size()) {
            return "";
        }
        return activity.getSubItemNames().get((int) value);
    }
}
