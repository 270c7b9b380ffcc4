/*
 * Keeps an "n/50" character counter in step with the annotation field by rewriting the activity's
 * length label on each text change; the before and after callbacks do nothing.
 */
package app.workstation.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAddAnnotationActivity;

public class AnnotationTextWatcher implements TextWatcher {

    public final WorkstationAddAnnotationActivity activity;

    public AnnotationTextWatcher(WorkstationAddAnnotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Worked cases: empty text shows "0/50", 12 characters show "12/50", and 63 characters are
        // capped in the label as "50/50", though the field itself is not trimmed here.
        if (content.length() <= 0) {
            WorkstationAddAnnotationActivity.getLengthText(this.activity).setText("0/50");
        } else if (content.length() > 50) {
            WorkstationAddAnnotationActivity.getLengthText(this.activity).setText("50/50");

        } else {
            WorkstationAddAnnotationActivity.getLengthText(this.activity).setText(
                    content.length() + "/50");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
