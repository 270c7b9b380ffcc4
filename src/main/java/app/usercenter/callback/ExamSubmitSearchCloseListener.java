/*
 * Click listener for the close control of the exam record search screen; a click finishes the
 * activity and returns to the previous screen.
 */
package app.usercenter.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;

public class ExamSubmitSearchCloseListener implements View.OnClickListener {

    public final ExamSubmitRecordSearchActivity activity;

    public ExamSubmitSearchCloseListener(ExamSubmitRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
