/*
 * Editor action callback for the exam record search box: when the keyboard action fires, it runs
 * the activity's search with whatever query and type the activity currently holds.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;

import app.ui.util.EditorActionHelper;

public class ExamSubmitSearchCallbackListener implements EditorActionHelper.ActionCallback {

    public final ExamSubmitRecordSearchActivity activity;

    public ExamSubmitSearchCallbackListener(ExamSubmitRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ExamSubmitRecordSearchActivity.callSearch(activity);
    }
}
