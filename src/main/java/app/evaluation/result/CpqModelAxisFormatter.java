package app.evaluation.result;

import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

public class CpqModelAxisFormatter implements d.e.c.a.e.c_2 {

    public final EvaluationResultActivity activity;

    public CpqModelAxisFormatter(EvaluationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public String a(float value, d.e.c.a.c.a_2 axisBase) {
        // The modulo wraps any axis value back into the model list, so the index never runs past
        // its end.
        int position = (int) value % activity.getModelResultList().size();
        return activity.getModelResultList().get(position).getCpqModelName();
    }
}
