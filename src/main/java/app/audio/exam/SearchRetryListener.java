/*
 * Runs the search again when the editor action fires, through the search screen's triggerSearch;
 * the action type isn't checked here.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;

import app.ui.util.EditorActionHelper;

public class SearchRetryListener implements EditorActionHelper.ActionCallback {
    public final ExamLabSearchActivity activity;

    public SearchRetryListener(ExamLabSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ExamLabSearchActivity.triggerSearch(activity);
    }
}
